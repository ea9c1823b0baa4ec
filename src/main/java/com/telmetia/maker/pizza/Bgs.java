/*
 * Represents one selectable background thumbnail in the Baked scene, numbered by the constructor's
 * argument and sized with that scene's scale methods. Numbers 4 to 11 can be locked. If Prefs does
 * not list the item when the thumbnail is built, a lock icon is attached, and a later attach hides
 * it once the item is owned. A released touch passes the number to Baked.addBg. The touch area is
 * registered on attach and removed on detach.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bgs extends Sprite {

	Baked myCxt;
	int myName;
	String PrefName;
	Sprite myLock;

	public Bgs(float pX, float pY, TextureRegion pTextureRegion, int number,
			Baked cxt) {
		super(pX, pY, pTextureRegion);
		myName = number;
		myCxt = cxt;
		setSize(cxt.getX(110), cxt.getY(110));

		// Preference key for this background; for example, number 5 gives bgs5.
		PrefName = "bgs" + myName;

		if (PrefName.equalsIgnoreCase("bgs4")
				|| PrefName.equalsIgnoreCase("bgs5")
				|| PrefName.equalsIgnoreCase("bgs6")
				|| PrefName.equalsIgnoreCase("bgs7")
				|| PrefName.equalsIgnoreCase("bgs8")
				|| PrefName.equalsIgnoreCase("bgs9")
				|| PrefName.equalsIgnoreCase("bgs10")
				|| PrefName.equalsIgnoreCase("bgs11"))
			if (!Prefs.getItem(PrefName)) {
				// The lock is created only when the item is not owned at construction, so myLock
				// may be null.
				myLock = new Sprite(0, 0, cxt.get_sprite(128, 128, "lock.png"));
				myLock.setSize(cxt.getX(30), cxt.getY(30));
				attachChild(myLock);
			}

	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			myCxt.addBg(myName);
		return true;
	}

	public void onAttached() {
		// The touch area follows attachment, so a detached thumbnail stops receiving touches.
		myCxt.registerTouchArea(this);
		if (PrefName.equalsIgnoreCase("bgs4")
				|| PrefName.equalsIgnoreCase("bgs5")
				|| PrefName.equalsIgnoreCase("bgs6")
				|| PrefName.equalsIgnoreCase("bgs7")
				|| PrefName.equalsIgnoreCase("bgs8")
				|| PrefName.equalsIgnoreCase("bgs9")
				|| PrefName.equalsIgnoreCase("bgs10")
				|| PrefName.equalsIgnoreCase("bgs11"))
			if (Prefs.getItem(PrefName))
				if (myLock != null)
					myLock.setVisible(false);

		super.onAttached();
	}

	@Override
	public void onDetached() {
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}

}
