/*
 * A tomato thumbnail in the BeforeBaking picker, sized 110 by 110 through the scene's getX and
 * getY scaling. Tomatoes 3 and 4 get a 30 by 30 lock sprite at their corner when Prefs.getItem
 * says they are still locked. A lifted finger hands the name to addTomato, and attaching or
 * detaching registers or unregisters the sprite as a touch area.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Tomato topping in the before-baking picker. Items 3 and 4 show a lock until Prefs reports them as
 * unlocked.
 */
public class Tomatoes extends Sprite {
	String myName;
	BeforeBaking myCxt;
	Sprite myLock;

	public Tomatoes(float pX, float pY, TextureRegion pTextureRegion,
			String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		this.myName = name;
		this.myCxt = cxt;
		setSize(myCxt.getX(110), myCxt.getY(110));

		if (myName.equalsIgnoreCase("/tomato/3.png")||myName.equalsIgnoreCase("/tomato/4.png")) {
			if (!Prefs.getItem(myName)) {
				myLock = new Sprite(0, 0, cxt.get_sprite(128, 128, "lock.png"));
				myLock.setSize(cxt.getX(30), cxt.getY(30));
				attachChild(myLock);
			}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			myCxt.addTomato(myName);
		}
		return true;
	}

	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		if (myName.equalsIgnoreCase("/tomato/3.png")||myName.equalsIgnoreCase("/tomato/4.png")) {
			// Checked again on each attach, so a tomato unlocked after it was built loses its lock
			// the next time it is attached.
			if (Prefs.getItem(myName) && myLock != null)
				myLock.setVisible(false);
		}
		super.onAttached();
	}

	@Override
	public void onDetached() {
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}
}
