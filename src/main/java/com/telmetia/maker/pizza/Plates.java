/*
 * A plate choice in the Baked scene, where the number sets both the plate passed to addPlate on
 * release and the unlock key "plates"+number. Plates 4 through 11 get a lock icon when Prefs
 * reports them not unlocked, and onAttached hides it once they are. Attaching and detaching
 * register and unregister the sprite as a touch area on Baked.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Plates extends Sprite
{
	int myName;
	Baked myCxt;
	Sprite myLock;
	String PrefName;
	public Plates(float pX, float pY, TextureRegion pTextureRegion,int number,Baked cxt) {
		super(pX, pY, pTextureRegion);
		myName=number;
		myCxt=cxt;
		// 100x100 at the reference screen, scaled through Baked's getX and getY.
		setSize(cxt.getX(100), cxt.getY(100));
		PrefName="plates"+myName;
		if((PrefName.equalsIgnoreCase("plates4") ||
				PrefName.equalsIgnoreCase("plates5") || 
				PrefName.equalsIgnoreCase("plates6") ||
				PrefName.equalsIgnoreCase("plates7") ||  
				PrefName.equalsIgnoreCase("plates8") ||
				PrefName.equalsIgnoreCase("plates9") || 
				PrefName.equalsIgnoreCase("plates10") ||  
				PrefName.equalsIgnoreCase("plates11")) && !Prefs.getItem(PrefName))
		{
			// The lock is a 30x30 child sprite at the plate's top-left corner, so it moves with
			// the plate.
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
			// Called whether or not the lock is showing.
			myCxt.addPlate(myName);
		}
		return true;
	}
	
	@Override
	public void onAttached() 
	{
		myCxt.registerTouchArea(this);
		if((PrefName.equalsIgnoreCase("plates4") ||
				PrefName.equalsIgnoreCase("plates5") || 
				PrefName.equalsIgnoreCase("plates6") ||
				PrefName.equalsIgnoreCase("plates7") ||  
				PrefName.equalsIgnoreCase("plates8") ||
				PrefName.equalsIgnoreCase("plates9") || 
				PrefName.equalsIgnoreCase("plates10") ||  
				PrefName.equalsIgnoreCase("plates11")))

		{
			// myLock exists only if the plate was locked when it was built.
			if(Prefs.getItem(PrefName) && myLock!=null)
			{
				myLock.setVisible(false);
			}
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
