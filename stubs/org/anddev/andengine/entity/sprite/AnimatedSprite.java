// Stand-in for AndEngine GLES1 (no registry serves it): a sprite showing one tile of a tiled region.
// animate(ms) loops for ever; animate(ms, loops[, listener]) plays the tiles loops + 1 times, stays
// on the last tile and calls onAnimationEnd. onTileChanged() runs on every change of tile.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameDuration;
	private float mMillisInFrame;
	/** Frames still to be shown to their end; -1 for ever. */
	private int mFramesLeft;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		if (pTileIndex != this.mCurrentTileIndex) {
			this.mCurrentTileIndex = pTileIndex;
			this.onTileChanged();
		}
	}

	public void onTileChanged() {
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, -1, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount) {
		return this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach;
		this.mFramesLeft = pLoopCount < 0 ? -1 : this.mTileCount * (pLoopCount + 1);
		this.mAnimationListener = pAnimationListener;
		this.mMillisInFrame = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mMillisInFrame += pSecondsElapsed * 1000;
		while (this.mAnimationRunning && this.mMillisInFrame >= this.mFrameDuration) {
			this.mMillisInFrame -= this.mFrameDuration;
			if (this.mFramesLeft > 0 && --this.mFramesLeft == 0) {
				this.mAnimationRunning = false;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationEnd(this);
				}
			} else {
				this.setCurrentTileIndex((this.mCurrentTileIndex + 1) % this.mTileCount);
			}
		}
	}
}
