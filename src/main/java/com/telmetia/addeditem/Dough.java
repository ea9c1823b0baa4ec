/*
 * Makes a fixed, context-placed base sprite whose position and size are copied into its XYObject
 * record. It has no touch handling and no rotation override, so rotation is not recorded.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.BeforeBaking;
import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Dough extends MainSprite {
	
	BeforeBaking myCxt;
	
	public Dough(float pX, float pY, TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		// myData is created first because the overridden setters called next write into it.
		myData=new XYObject();
		myData.myName = name;
		myCxt = cxt;
		setPosition(cxt.getX(0), cxt.getY(255));
		setSize(cxt.getX(538), cxt.getY(538));
	}
	
	
	@Override
	public void setSize(float pWidth, float pHeight) {
		super.setSize(pWidth, pHeight);
		myData.SizeX = pWidth;
		myData.SizeY = pHeight;
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		myData.PosX = pX;
		myData.PosY = pY;
	}
	

}
