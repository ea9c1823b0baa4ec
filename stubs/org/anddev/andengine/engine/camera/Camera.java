// Stand-in for AndEngine GLES1 (no registry serves it): the camera's visible rectangle in scene
// coordinates.
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mMinX, mMinY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Maps a point on a view of the given size to scene coordinates. */
	public float toSceneX(final float pViewX, final int pViewWidth) {
		return this.mMinX + (pViewWidth > 0 ? pViewX * this.mWidth / pViewWidth : pViewX);
	}

	public float toSceneY(final float pViewY, final int pViewHeight) {
		return this.mMinY + (pViewHeight > 0 ? pViewY * this.mHeight / pViewHeight : pViewY);
	}
}
