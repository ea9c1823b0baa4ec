/*
 * Dough choice tile for the BeforeBaking scene, sized to a 100x100 square through the scene's
 * getX/getY. Only /dough/4.png is gated: it carries a lock icon while its Prefs flag is false.
 * Ending a touch on the tile hands its image name to addDough.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Doughs extends Sprite{

	String myName;
	 BeforeBaking myCxt;
	 Sprite myLock;
	 public Doughs( float pX, float pY,  TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		 super(pX, pY, pTextureRegion);
		 myName = name;
		myCxt = cxt;
		 setSize(cxt.getX(100), cxt.getY(100));
		 if(myName.equalsIgnoreCase("/dough/4.png")&&!Prefs.getItem(myName))
		 {
		 myLock = new Sprite( 0, 0,  cxt.get_sprite(128, 128, "lock.png"));
		 myLock.setSize(cxt.getX(30), cxt.getY(30));
		 this.attachChild(myLock);
		 }
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
		{
			myCxt.addDough(myName);
			
		}
		return true;
	}
	
	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		// Hides the lock once the flag reads true; the null check covers tiles built without a
		// lock.
		if(myName.equalsIgnoreCase("/dough/4.png")&&Prefs.getItem(myName)&&myLock!=null)
		{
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
