// Stand-in for AndEngine GLES1 (no registry serves it): a textured rectangle, sized from its texture
// region (one tile for a tiled region) until setSize, and usable as a touch area.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Sprite extends Entity implements Scene.ITouchArea {
	private final TextureRegion mTextureRegion;
	private float mWidth, mHeight;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY);
		this.mTextureRegion = pTextureRegion;
		// Any tiled region gives the size of one tile here, even for a plain Sprite, unlike
		// AndEngine, where a plain Sprite takes the whole region and only the tiled sprite classes
		// take one tile.
		if (pTextureRegion instanceof TiledTextureRegion) {
			this.mWidth = ((TiledTextureRegion) pTextureRegion).getTileWidth();
			this.mHeight = ((TiledTextureRegion) pTextureRegion).getTileHeight();
		} else {
			this.mWidth = pTextureRegion.getWidth();
			this.mHeight = pTextureRegion.getHeight();
		}
	}

	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Takes the other sprite's size. */
	public void setSize(final Sprite pOther) {
		this.setSize(pOther.getWidth(), pOther.getHeight());
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	@Override
	protected float getBaseWidth() {
		return this.mWidth;
	}

	@Override
	protected float getBaseHeight() {
		return this.mHeight;
	}

	/** The drawn rectangle in scene coordinates: left, top, right, bottom. */
	public float[] getSceneBounds() {
		final float[][] corners = { this.convertLocalToSceneCoordinates(0, 0),
				this.convertLocalToSceneCoordinates(this.mWidth, 0),
				this.convertLocalToSceneCoordinates(0, this.mHeight),
				this.convertLocalToSceneCoordinates(this.mWidth, this.mHeight) };
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : corners) {
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}

	/** True when the two drawn rectangles overlap in the scene. */
	public boolean collidesWith(final Sprite pOther) {
		// The test compares the scene-aligned boxes around both rectangles, unlike AndEngine,
		// which tests the rotated corners themselves, so a rotated sprite collides over more area:
		// a 10 by 10 sprite turned 45 degrees spans about 14.1 each way.
		final float[] a = this.getSceneBounds(), b = pOther.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
