/*
 * Tile for item group 10 in the BeforeBaking scene, scaled to a 110x110 layout square. Three
 * images, /item10/2.png through /item10/4.png, carry a lock icon while their Prefs flag is false.
 * A released touch passes the image name to addItem10.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Items10 extends Sprite{

	String myName;
	 BeforeBaking myCxt;
	 Sprite myLock;
	 public Items10( float pX, float pY,  TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		 super(pX, pY, pTextureRegion);
		 myName = name;
		myCxt = cxt;
		 setSize(cxt.getX(110), cxt.getY(110));
		 // The comparison ignores case, so the name needs to match one of the three paths only up
		 // to letter case; the same three are tested again on attach.
		 if((myName.equalsIgnoreCase("/item10/2.png")||myName.equalsIgnoreCase("/item10/3.png")||myName.equalsIgnoreCase("/item10/4.png"))&&!Prefs.getItem(myName))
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
			myCxt.addItem10(myName);
			
		}
		return true;
	}
	
	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		if((myName.equalsIgnoreCase("/item10/2.png")||myName.equalsIgnoreCase("/item10/3.png")||myName.equalsIgnoreCase("/item10/4.png"))&&Prefs.getItem(myName)&&myLock!=null)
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
