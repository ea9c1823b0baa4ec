/*
 * A tappable 110-by-110 tile that forwards its name to BeforeBaking.addItem8 on touch release.
 * Here three names are lockable, /item8/2.png, /item8/3.png and /item8/4.png, each with a lock
 * overlay while Prefs.getItem returns false.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Items8 extends Sprite {
	
	String myName;
	BeforeBaking myCxt;
	Sprite myLock;
	
	public Items8(float pX, float pY, TextureRegion pTextureRegion, String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		myName = name;
		myCxt = cxt;
		setSize(cxt.getX(110), cxt.getY(110));
		
		// The same three names must be listed in onAttached, or a lock built here could never be
		// hidden there.
		if(myName.equalsIgnoreCase("/item8/2.png") || myName.equalsIgnoreCase("/item8/3.png") || myName.equalsIgnoreCase("/item8/4.png")) {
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
		// Only ACTION_UP adds the item, and true consumes every action.
		if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_UP) {
			myCxt.addItem8(myName);
		}
		return true;
	}

	@Override
    public void onAttached() {
	    myCxt.registerTouchArea(this);
	    if(myName.equalsIgnoreCase("/item8/2.png") || myName.equalsIgnoreCase("/item8/3.png") || myName.equalsIgnoreCase("/item8/4.png")) {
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
