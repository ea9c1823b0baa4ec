/*
 * Draws the sauce layer at a fixed position and size taken from the BeforeBaking context, with no
 * touch handling or rotation. Its setPosition and setSize overrides copy each value into the
 * inherited myData record.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.BeforeBaking;
import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sauce extends MainSprite
{
	BeforeBaking myCxt;
	public Sauce(float pX, float pY, TextureRegion pTextureRegion,String name, BeforeBaking cxt)
	{
		super(pX, pY, pTextureRegion);
		myData = new XYObject();
		myData.myName = name;
		myCxt = cxt;
		this.setPosition(cxt.getX(-10), cxt.getY(240));
		this.setSize(cxt.getX(560), cxt.getY(560));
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
}
