// Stand-in for AndEngine GLES1 (no registry serves it): the scene graph node. Attaching a child
// calls its onAttached(), detaching calls onDetached(); an update runs this entity's update
// handlers, then its modifiers, then its children's updates.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity {
	protected float mX, mY;
	protected float mRotation;
	protected float mScaleX = 1, mScaleY = 1;
	private float mRotationCenterX = Float.NaN, mRotationCenterY = Float.NaN;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ===== Position, visibility, rotation, scale =====

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** Takes the other entity's position. */
	public void setPosition(final Entity pOther) {
		this.setPosition(pOther.getX(), pOther.getY());
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	/** Local width and height; an entity without a shape has none. */
	protected float getBaseWidth() {
		return 0;
	}

	protected float getBaseHeight() {
		return 0;
	}

	/**
	 * Converts a point of this entity's own space to its parent's: scaled about its centre, rotated
	 * (degrees, clockwise on screen) about its rotation centre (the middle unless set), then moved
	 * to its position.
	 */
	public float[] convertLocalToParent(final float pX, final float pY) {
		final float scx = this.getBaseWidth() / 2, scy = this.getBaseHeight() / 2;
		float x = scx + (pX - scx) * this.mScaleX;
		float y = scy + (pY - scy) * this.mScaleY;
		final float rcx = Float.isNaN(this.mRotationCenterX) ? scx : this.mRotationCenterX;
		final float rcy = Float.isNaN(this.mRotationCenterY) ? scy : this.mRotationCenterY;
		final double rad = Math.toRadians(this.mRotation);
		final float dx = x - rcx, dy = y - rcy;
		x = rcx + (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
		y = rcy + (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
		return new float[] { x + this.mX, y + this.mY };
	}

	/** The inverse of convertLocalToParent. */
	public float[] convertParentToLocal(final float pX, final float pY) {
		final float scx = this.getBaseWidth() / 2, scy = this.getBaseHeight() / 2;
		final float rcx = Float.isNaN(this.mRotationCenterX) ? scx : this.mRotationCenterX;
		final float rcy = Float.isNaN(this.mRotationCenterY) ? scy : this.mRotationCenterY;
		final double rad = Math.toRadians(this.mRotation);
		final float dx = pX - this.mX - rcx, dy = pY - this.mY - rcy;
		float x = rcx + (float) (dx * Math.cos(rad) + dy * Math.sin(rad));
		float y = rcy + (float) (-dx * Math.sin(rad) + dy * Math.cos(rad));
		x = scx + (x - scx) / this.mScaleX;
		y = scy + (y - scy) / this.mScaleY;
		return new float[] { x, y };
	}

	/**
	 * Each call here returns a new array, unlike AndEngine, whose scene and local conversions
	 * return one shared two-element array that the next conversion overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float[] point = this.convertLocalToParent(pX, pY);
		for (Entity parent = this.mParent; parent != null; parent = parent.mParent) {
			point = parent.convertLocalToParent(point[0], point[1]);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY }
				: this.mParent.convertSceneToLocalCoordinates(pX, pY);
		return this.convertParentToLocal(point[0], point[1]);
	}

	// ===== Children =====

	public void attachChild(final Entity pEntity) {
		// Attaching does not check for an existing parent here, unlike AndEngine, which throws
		// IllegalStateException when the entity already has one; here the entity stays listed
		// under its old parent too, and only the new parent is kept as its parent.
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
		pEntity.onAttached();
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		pEntity.onDetached();
		return true;
	}

	public void detachChildren() {
		final ArrayList<Entity> children = new ArrayList<Entity>(this.mChildren);
		this.mChildren.clear();
		for (final Entity child : children) {
			child.mParent = null;
			child.onDetached();
		}
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	// ===== Updates =====

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
