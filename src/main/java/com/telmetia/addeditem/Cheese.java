/*
 * Makes a non-draggable sprite at a fixed, context-scaled place and size. Its setters record fixed
 * values in XYObject but record the real rotation.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.BeforeBaking;
import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Cheese extends MainSprite {
	
	BeforeBaking myCxt;
	boolean isMoveable;
	
	public Cheese(float pX, float pY, TextureRegion pTextureRegion,String name, BeforeBaking cxt) {
		super(pX, pY, pTextureRegion);
		myData=new XYObject();
		myData.myName = name;
		// myCxt must be assigned before setPosition and setSize, because both overrides call it to
		// compute the recorded values.
		myCxt = cxt;
		setPosition(cxt.getX(30), cxt.getY(280));
		setSize(cxt.getX(480), cxt.getY(480));
	}
	
	
	// the stored data always gets fixed values, independent of the sprite's own size and position
	@Override
	public void setSize(float pWidth, float pHeight) {
		super.setSize(pWidth, pHeight);
		myData.SizeX = myCxt.getX(550);
		myData.SizeY = myCxt.getY(550);
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		myData.PosX = myCxt.getX(-5);
		myData.PosY = myCxt.getY(240);
	}
	@Override
	public void setRotation(float pRotation) {
		super.setRotation(pRotation);
		// Unlike size and position, rotation is stored exactly as given.
		myData.rotation = pRotation;
	}

}
