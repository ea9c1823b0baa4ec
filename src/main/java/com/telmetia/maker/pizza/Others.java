/*
 * Shows one "others" choice as a sprite on a BeforeBaking scene, sized through its getX(110) and
 * getY(110), and passes its name to addOthers when a touch is released. The items /others/3.png
 * and /others/4.png get a lock icon at their top-left corner when Prefs.getItem returns false for
 * that name. The sprite registers itself for touches only while attached.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Others extends Sprite {
	String myName;
	BeforeBaking myCxt;
	Sprite myLock;

	public Others(float pX, float pY, TextureRegion pTextureRegion,
			String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		this.myName = name;
		this.myCxt = cxt;
		setSize(myCxt.getX(110), myCxt.getY(110));
		
		if (myName.equalsIgnoreCase("/others/3.png")||myName.equalsIgnoreCase("/others/4.png")) {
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

			myCxt.addOthers(myName);

		}
		return true;
	}

	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		
		// The lock is made only in the constructor, so an item unlocked later has its lock hidden
		// on the next attach.
		if (myName.equalsIgnoreCase("/others/3.png")||myName.equalsIgnoreCase("/others/4.png")) {
			if (Prefs.getItem(myName)) {

			if(myLock!=null)
				myLock.setVisible(false);
				
			}

				
		}
		super.onAttached();
	}

	@Override
	public void onDetached() {
		// Unregistering here stops a detached sprite from taking touches.
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}

}
