/*
 * Shows one numbered add-on button on the Baked scene, with a lock icon on add-ons 4 to 11 that
 * Prefs does not yet mark as unlocked. The lock is attached in the constructor and hidden in
 * onAttached once Prefs reports the item unlocked, so reattaching the button refreshes it. The
 * button listens only while attached and consumes every touch.
 */
package com.telmetia.maker.pizza;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AdOns extends Sprite
{
	Baked myCxt;
	int myName;
	String PrefName;
	Sprite myLock;
	public AdOns(float pX, float pY, TextureRegion pTextureRegion, int number, Baked cxt)
	{
		super(pX, pY, pTextureRegion);
		
		myName = number;
		myCxt = cxt;
		
		this.setSize(cxt.getX(110), cxt.getY(110));
		PrefName = "adons"+myName;
		// Only the keys adons4 through adons11 can carry a lock; other numbers never get one.
		if (PrefName.equalsIgnoreCase("adons4") || PrefName.equalsIgnoreCase("adons5") || PrefName.equalsIgnoreCase("adons6") || PrefName.equalsIgnoreCase("adons7") || PrefName.equalsIgnoreCase("adons8") || PrefName.equalsIgnoreCase("adons9") || PrefName.equalsIgnoreCase("adons10") || PrefName.equalsIgnoreCase("adons11"))
		{
			if (!Prefs.getItem(PrefName))
			{
				myLock = new Sprite(0, 0, cxt.get_sprite(128, 128, "lock.png"));
				myLock.setSize(cxt.getX(30), cxt.getY(30));
				attachChild(myLock);
			}
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// The touch is always consumed.
		return true;
	}
	
	@Override
	public void onAttached()
	{
		myCxt.registerTouchArea(this);
		if (PrefName.equalsIgnoreCase("adons4") || PrefName.equalsIgnoreCase("adons5") || PrefName.equalsIgnoreCase("adons6") || PrefName.equalsIgnoreCase("adons7") || PrefName.equalsIgnoreCase("adons8") || PrefName.equalsIgnoreCase("adons9") || PrefName.equalsIgnoreCase("adons10") || PrefName.equalsIgnoreCase("adons11"))
		{
			// myLock stays null when the item was already unlocked at construction, hence the null
			// check.
			if (Prefs.getItem(PrefName) && myLock != null)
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
