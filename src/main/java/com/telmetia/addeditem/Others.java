/*
 * Places a piece at a random spot supplied by its BeforeBaking context, sizes it, and turns it to
 * a random angle about its center. While a touch is held, the piece can be dragged, but only to
 * points that myCxt.checkIfInBoundaryOfDough accepts. The setPosition, setSize and setRotation
 * overrides each copy the new value into the inherited myData record, so that record follows the
 * sprite. Touches reach the piece only between onAttached and onDetached.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.BeforeBaking;
import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Others extends MainSprite
{
	BeforeBaking myCxt;
	boolean isMoveable;
	public Others(float pX, float pY, TextureRegion pTextureRegion,String name, BeforeBaking cxt)
	{
		super(pX, pY, pTextureRegion);
		// myData has to exist before the setPosition, setSize and setRotation calls below, because
		// each override writes into it.
		myData = new XYObject();
		myData.myName = name;
		myCxt = cxt;
		this.setPosition(myCxt.getRandomXPositionsForItems(),myCxt.getRandomYPositionsForItems());
		this.setSize(cxt.getX(80), cxt.getY(80));
		
		
		// This is set after setSize, so the pivot is the middle of the final box.
		this.setRotationCenter(this.getWidthScaled()/2f, this.getHeightScaled()/2f);
		this.setRotation(randomInRange());
	}
	
	public void setSize(float pWidth, float pHeight)
	{
		super.setSize(pWidth, pHeight);
		myData.SizeX = pWidth;
		myData.SizeY = pHeight;
	}
	
	public void setPosition(float pX, float pY)
	{
		super.setPosition(pX, pY);
		myData.PosX = pX;
		myData.PosY = pY;
	}
	
	@Override
	public void setRotation(float pRotation)
	{
		super.setRotation(pRotation);
		myData.rotation = pRotation;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			isMoveable =  true;
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
		{
			if (isMoveable)
			{
				if (myCxt.checkIfInBoundaryOfDough(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					// This puts the piece's center under the finger; for example, with an unscaled
					// 80 by 80 box and a touch at (300, 400), the new top-left is (260, 360).
					this.setPosition(pSceneTouchEvent.getX() - (this.getWidthScaled() / 2), pSceneTouchEvent.getY() - (this.getHeightScaled() / 2));
				}
			}
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			isMoveable = false;
		}
		return true;
	}
	
	@Override
	public void onAttached()
	{
		myCxt.registerTouchArea(this);
		super.onAttached();
	}
	
	@Override
	public void onDetached()
	{
		myCxt.unregisterTouchArea(this);
		super.onDetached();
	}
	
	public float randomInRange()
	{
		double start = 0.0d;
		double out;
		double max = 360;
		
		// Either branch gives an angle between 0 and 360 degrees: the first can reach 360 but not
		// 0, and the second can reach 0 but not 360.
		if (Math.random() < 0.5)
		{
		   out = start + ( 1 - Math.random() ) * max;
		}
		else
		{
		   out = start + Math.random() * max ;
		}
		return (float)out;
	}
}
