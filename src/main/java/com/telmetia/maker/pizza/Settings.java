/*
 * Static values shared across screens: the sound and music switches that Prefs mirrors, background
 * file names set elsewhere, the 540x960 camera size, and fixed names and keys.
 */
package com.telmetia.maker.pizza;

import java.util.ArrayList;

public class Settings {
	static boolean SoundsEnable = true;
	static boolean MusicEnable = true;
	/**
	 * Suffixes appended to the TempPizza file path when Panel loads its images.
	 */
	static String MainBg, EatingBg;
	static String FBID = "YOUR_FACEBOOK_APP_ID";
	static boolean CommingFromPlay = false;
	/**
	 * Panel scales its background and sizes its offscreen bitmap to these.
	 */
	public static int CameraWidth=540;
	public static int CameraHeight=960;
	public static String metapsExchangerCode = "YOUR_METAPS_EXCHANGER_CODE";
	static String FlurryID = "YOUR_FLURRY_API_KEY";
	static int RatingValue=50;
	static boolean FirstTime = true;
	static ArrayList<XYObject> Dataobjets = new ArrayList<XYObject>();
	public static int UnlockValue = 100;
	
	public static String ItemName="Pizza";
	public static String AppName="Cooking Pizza Now";
	public static String PocketChangeId="YOUR_POCKETCHANGE_ID";
	public static String inMobiId="YOUR_INMOBI_ID";
	public static String directTapadId="YOUR_DIRECTTAP_AD_ID";
}
