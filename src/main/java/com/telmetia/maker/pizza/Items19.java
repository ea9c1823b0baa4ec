/*
 * A tappable 110-by-110 tile that sends its name to BeforeBaking.addItem19 on touch release. For
 * /item19/3.png and /item19/4.png it overlays a lock while Prefs.getItem reports false, and hides
 * that lock on attach once the flag is true.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Items19 extends Sprite {
	
	String myName;
	BeforeBaking myCxt;
	Sprite myLock;
	
	public Items19(float pX, float pY, TextureRegion pTextureRegion, String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		myName = name;
		myCxt = cxt;
		setSize(cxt.getX(110), cxt.getY(110));
		
		if(myName.equalsIgnoreCase("/item19/3.png") || myName.equalsIgnoreCase("/item19/4.png")) {
			// The lock exists only if the item is locked at construction, so myLock may be null.
			if(!Prefs.getItem(myName)) {
				myLock = new Sprite(0, 0, cxt.get_sprite(128, 128, "lock.png"));
				myLock.setSize(cxt.getX(30), cxt.getY(30));
				attachChild(myLock);
			}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	        float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_UP) {
			myCxt.addItem19(myName);
		}
		return true;
	}

	@Override
    public void onAttached() {
	    // Registered on attach and unregistered on detach, so a detached tile gets no touches.
	    myCxt.registerTouchArea(this);
	    if(myName.equalsIgnoreCase("/item19/3.png") || myName.equalsIgnoreCase("/item19/4.png")) {
			if(Prefs.getItem(myName)) {
				if(myLock != null) {
					myLock.setVisible(false);
				}
			}
		}
	    super.onAttached();
    }

	@Override
    public void onDetached() {
	    myCxt.unregisterTouchArea(this);
	    super.onDetached();
    }

}
