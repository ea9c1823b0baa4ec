/*
 * Cheese topping tile for the BeforeBaking scene, scaled through its getX/getY to a 110x110 layout
 * square. The images /cheese/3.png and /cheese/4.png carry a lock icon while their Prefs flag is
 * false, and releasing a touch hands the image name to addCheese.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Cheeses extends Sprite{

	String myName;
	 BeforeBaking myCxt;
	 Sprite myLock;
	 public Cheeses( float pX, float pY,  TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		 super(pX, pY, pTextureRegion);
		 myName = name;
		myCxt = cxt;
		 setSize(cxt.getX(110), cxt.getY(110));
		 if((myName.equalsIgnoreCase("/cheese/3.png")||myName.equalsIgnoreCase("/cheese/4.png"))&&!Prefs.getItem(myName))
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
			myCxt.addCheese(myName);
			
		}
		return true;
	}
	
	@Override
	public void onAttached() {
		// Registration happens on attach and is undone on detach, so the tile takes touches only
		// while it is in the scene.
		myCxt.registerTouchArea(this);
		if((myName.equalsIgnoreCase("/cheese/3.png")||myName.equalsIgnoreCase("/cheese/4.png"))&&Prefs.getItem(myName)&&myLock!=null)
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
