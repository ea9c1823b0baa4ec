/*
 * Draggable ingredient sprite. BeforeBaking chooses its starting position and angle, and each
 * size, position and rotation set through its overrides is mirrored into myData. A press arms
 * dragging. Moves inside the dough boundary keep the item centered on the finger, and a release
 * disarms the drag.
 */
package com.telmetia.addeditem;

import android.view.MotionEvent;

import com.telmetia.maker.pizza.BeforeBaking;
import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Item7 extends MainSprite {
	BeforeBaking myCxt;
	boolean isMoveable;

	public Item7(float pX, float pY, TextureRegion pTextureRegion,
			String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);

		// Must exist before the setter calls below, since their overrides store values in myData.
		myData = new XYObject();
		myData.myName = name;
		myCxt = cxt;
		setPosition(cxt.getRandomXPositionsForItems(),
				cxt.getRandomYPositionsForItems());
		setSize(cxt.getX(80), cxt.getY(80));
		// Rotate object
		setRotationCenter(getWidthScaled() / 2, getHeightScaled() / 2);
		setRotation(randomInRange());
	}

	@Override
	public void setSize(float pWidth, float pHeight) {
		super.setSize(pWidth, pHeight);
		myData.SizeX = pWidth;
		myData.SizeY = pHeight;
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		myData.PosX = pX;
		myData.PosY = pY;
	}

	@Override
	public void setRotation(float pRotation) {
		super.setRotation(pRotation);
		myData.rotation = pRotation;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			isMoveable = true;
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
			if (isMoveable
					&& myCxt.checkIfInBoundaryOfDough(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				// A touch at (300, 200) on a 60 by 60 item puts its corner at (270, 170), so the
				// finger sits at its center.
				setPosition(pSceneTouchEvent.getX() - getWidthScaled() / 2,
						pSceneTouchEvent.getY() - getHeightScaled() / 2);
			}
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

			isMoveable = false;
		}
		// Other actions skip all three branches and keep isMoveable unchanged; true is still
		// returned.
		return true;
	}

	public void onAttached() {
		myCxt.registerTouchArea(this);
		super.onAttached();
	}

	public void onDetached() {
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}

	public float randomInRange() {

		final double target;

		// The first branch yields (0, 360] and the second [0, 360), so together they cover 0
		// through 360 degrees.
		if (Math.random() < 0.5)
			target = (1.0 - Math.random()) * 360.0;
		else
			target = Math.random() * 360.0;

		return (float) target;
	}

}
