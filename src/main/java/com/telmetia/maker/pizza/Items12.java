/*
 * Tile for item group 12 in the BeforeBaking scene, scaled to a 110x110 layout square.
 * /item12/3.png and /item12/4.png get a lock icon while their Prefs flag is false. A touch release
 * hands the image name to addItem12, and touch registration follows attach and detach.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Items12 extends Sprite{

	String myName;
	 BeforeBaking myCxt;
	 Sprite myLock;
	 public Items12( float pX, float pY,  TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		 super(pX, pY, pTextureRegion);
		 myName = name;
		myCxt = cxt;
		 setSize(cxt.getX(110), cxt.getY(110));
		 if((myName.equalsIgnoreCase("/item12/3.png")||myName.equalsIgnoreCase("/item12/4.png"))&&!Prefs.getItem(myName))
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
			myCxt.addItem12(myName);
			
		}
		return true;
	}
	
	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		// On reattach the lock is hidden if the flag has become true; nothing here shows a hidden
		// lock again.
		if((myName.equalsIgnoreCase("/item12/3.png")||myName.equalsIgnoreCase("/item12/4.png"))&&Prefs.getItem(myName)&&myLock!=null)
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
