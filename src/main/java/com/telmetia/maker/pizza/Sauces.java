/*
 * A sauce choice in the BeforeBaking scene, keyed by its file path, which is passed to addSauce on
 * release and serves as the unlock key. Only "/sauces/4.png" can show a lock. The lock is created
 * when Prefs reports it locked and hidden in onAttached once it is unlocked.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sauces extends Sprite
{
	String myName;
	BeforeBaking myCxt;
	Sprite myLock;
	public Sauces(float pX, float pY, TextureRegion pTextureRegion,String name,BeforeBaking cxt) 
	{
		super(pX, pY, pTextureRegion);
		myName=name;
		myCxt=cxt;
		setSize(cxt.getX(100), cxt.getY(100));
		if(myName.equalsIgnoreCase("/sauces/4.png") && !Prefs.getItem(myName) )
		{
			myLock=new Sprite(0, 0, cxt.get_sprite(128, 128, "lock.png"));
			myLock.setSize(cxt.getX(30),cxt.getY(30));
			this.attachChild(myLock);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			myCxt.addSauce(myName);
		}
		return true;
	}
	
	@Override
	public void onAttached() 
	{
		myCxt.registerTouchArea(this);
		if(myName.equalsIgnoreCase("/sauces/4.png") && Prefs.getItem(myName))
		{
			// Null when the sauce was already unlocked at construction.
			if(myLock!=null) myLock.setVisible(false);
		}
		super.onAttached();
	}
	
	@Override
	public void onDetached() 
	{
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}
}
