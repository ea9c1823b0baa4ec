/*
 * A topping thumbnail on the Baked scene, sized 110 by 110 through the scene's scaling. Toppings
 * "/2.png", "/3.png" and "/4.png" get a 30 by 30 lock sprite while Prefs.getItem is false. A
 * lifted finger passes the name to addToppings, so the Baked scene decides what a locked choice
 * does. Attaching registers the sprite as a touch area and detaching unregisters it.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Topping thumbnail on the Baked scene. Toppings "/2.png" to "/4.png" carry a lock overlay until
 * their item is stored in Prefs.
 */
public class Toppings extends Sprite {

	Baked myCxt;
	String myName;
	Sprite myLock;

	public Toppings(float pX, float pY, TextureRegion pTextureRegion, String name,
			Baked cxt) {
		super(pX, pY, pTextureRegion);
		myName = name;
		myCxt = cxt;
		setSize(cxt.getX(110), cxt.getY(110));

		// Names are compared ignoring case, and any other topping never gets a lock sprite, so
		// myLock stays null for it.
		if (myName.equalsIgnoreCase("/2.png") || myName.equalsIgnoreCase("/3.png")
				|| myName.equalsIgnoreCase("/4.png"))
			if (!Prefs.getItem(myName)) {
				myLock = new Sprite(0, 0, cxt.get_sprite(128, 128, "lock.png"));
				myLock.setSize(cxt.getX(30), cxt.getY(30));
				attachChild(myLock);
			}
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			myCxt.addToppings(myName);
		return true;
	}

	public void onAttached() {
		myCxt.registerTouchArea(this);
		// The lock is hidden, not removed, once the item is stored, and only if one was made in
		// the constructor.
		if (myName.equalsIgnoreCase("/2.png") || myName.equalsIgnoreCase("/3.png")
				|| myName.equalsIgnoreCase("/4.png"))
			if (Prefs.getItem(myName))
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
