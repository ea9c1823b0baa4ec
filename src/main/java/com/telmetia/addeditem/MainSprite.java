/*
 * Sprite base that adds a public XYObject slot, myData, which the subclasses shown create and keep
 * in step with their placement.
 */
package com.telmetia.addeditem;

import com.telmetia.maker.pizza.XYObject;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MainSprite extends Sprite{
	public XYObject myData;
	public MainSprite(float pX, float pY,TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

}
