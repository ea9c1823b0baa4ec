package com.telmetia.maker.pizza;

/**
 * Where one piece of the pizza lies: its full-size asset name (under "unbaked" or "baked"), position,
 * size and rotation, handed from the toppings screen to the decoration scene in
 * Settings.Dataobjets.
 */
public class XYObject {
	public String myName;
	public float PosX, PosY;
	public float SizeX, SizeY;
	/**
	 * Applied as the sprite's rotation, in AndEngine's degrees.
	 */
	public float rotation;
}
