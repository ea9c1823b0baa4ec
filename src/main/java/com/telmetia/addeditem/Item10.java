/*
 * Makes a topping sprite that the user can drag. It starts at a random position from the context,
 * is sized 80 by 80 through the context's scaling, and is rotated randomly about its centre. Each
 * setter mirrors its new value into the XYObject record. Touch input reaches it only while it is
 * attached, because attaching registers it with the context and detaching unregisters it. A drag
 * moves it only while the touch point lies inside the dough.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.BeforeBaking;
import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Item10 extends MainSprite {

	BeforeBaking myCxt;
	boolean isMoveable;

	public Item10(float pX, float pY, TextureRegion pTextureRegion, String name,
			BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		// This must come before the setter calls, since each override stores its values in myData.
		myData = new XYObject();
		myData.myName = name;
		myCxt = cxt;
		setPosition(myCxt.getRandomXPositionsForItems(),
				myCxt.getRandomYPositionsForItems());
		setSize(cxt.getX(80), cxt.getY(80));
		// This depends on setSize having run, so the rotation pivot matches the 80 by 80 size.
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
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			isMoveable = true;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			// Subtracting half the scaled size centres the item under the finger: a touch at (100,
			// 400) with an 80 by 80 item gives (60, 360). Points outside the dough leave it
			// unmoved.
			if (isMoveable
					&& myCxt.checkIfInBoundaryOfDough(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY()))
				setPosition(
						pSceneTouchEvent.getX() - getWidthScaled() / 2,
						pSceneTouchEvent.getY() - getHeightScaled() / 2);
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			isMoveable = false;
		}
		// Every action returns true, including ones that are not handled.
		return true;
	}

	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}

	public float randomInRange() {
		double randomNum;
		// The angle is in degrees from 0 to 360 either way. For example, a draw of 0.75 yields 90
		// in the first branch and 270 in the second.
		if (Math.random() < 0.5) {
			randomNum = (1.0 - Math.random()) * 360.0;
		} else {
			randomNum = Math.random() * 360;
		}

		return (float) randomNum;
	}

}
