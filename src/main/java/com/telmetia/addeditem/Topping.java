/*
 * Draws a fixed-size overlay for the Baked scene at a set position, turned by a random angle from
 * 0 to 360 degrees about its center. Unlike the dough items, it keeps no myData record and takes
 * no touches.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.Baked;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Topping extends Sprite
{
	Baked myCxt;
	boolean isMoveable;
	public Topping(float pX, float pY, TextureRegion pTextureRegion, Baked cxt)
	{
		super(pX, pY, pTextureRegion);
		
		myCxt = cxt;
		this.setPosition(cxt.getX(30), cxt.getY(280));
		this.setSize(cxt.getX(480), cxt.getY(480));
		
		this.setRotationCenter(this.getWidthScaled()/2f, this.getHeightScaled()/2f);
		this.setRotation(randomInRange());
	}
	
	public float randomInRange()
	{
		double start = 0.0d;
		double out;
		double max = 360;
		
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
