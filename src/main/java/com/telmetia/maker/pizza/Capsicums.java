/*
 * Capsicum topping tile for the BeforeBaking scene, sized to a 110x110 square in the scene's
 * getX/getY layout. The images /capsicum/3.png and /capsicum/4.png get a lock icon while their
 * Prefs flag is false. Releasing a touch on the tile passes its image name to addCapsicum. The
 * tile is a touch area only while attached.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Capsicums extends Sprite{

	String myName;
	 BeforeBaking myCxt;
	 Sprite myLock;
	 public Capsicums( float pX, float pY,  TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		 super(pX, pY, pTextureRegion);
		 myName = name;
		myCxt = cxt;
		 setSize(cxt.getX(110), cxt.getY(110));
		 if((myName.equalsIgnoreCase("/capsicum/4.png")||myName.equalsIgnoreCase("/capsicum/3.png"))&&!Prefs.getItem(myName))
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
			myCxt.addCapsicum(myName);
			
		}
		return true;
	}
	
	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		// Hides a lock made while the flag was false once the flag reads true; myLock stays null
		// for ungated tiles and for tiles built already unlocked.
		if((myName.equalsIgnoreCase("/capsicum/4.png")||myName.equalsIgnoreCase("/capsicum/3.png"))&&Prefs.getItem(myName)&&myLock!=null)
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
