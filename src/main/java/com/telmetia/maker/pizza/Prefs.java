/*
 * Wraps one private SharedPreferences file behind static getters and setters for sound, music,
 * coins, item unlocks, a rating flag and several one-shot flags. InitializePrefs must run before
 * any other method, because they all use the static preferences and editor it sets; isNull reports
 * whether it has run. Each setter commits its write at once. setSounds and setMusic also copy the
 * value into Settings, so code reading Settings sees it without rereading.
 */
package com.telmetia.maker.pizza;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

public class Prefs {

	static SharedPreferences myPref;
	static SharedPreferences.Editor myprefEdit;
	static Context myCxt;

	public static void InitializePrefs(Context cxt) {
		// The string is used as-is as the file name.
		myPref = cxt.getSharedPreferences("R.values.prefs", Context.MODE_PRIVATE);
		myprefEdit = myPref.edit();
		// Kept for the connectivity check in isInternetOn.
		myCxt = cxt;
	}

	public static boolean isNull() {
		if (myPref == null || myprefEdit == null) {
			return true;
		} else
			return false;
	}

	public static void setSounds(boolean x) {
		Settings.SoundsEnable = x;
		myprefEdit.putBoolean("Sounds", x).commit();
	}

	public static boolean getSounds() {
		return myPref.getBoolean("Sounds", true);
	}

	public static void setMusic(boolean x) {
		Settings.MusicEnable = x;
		myprefEdit.putBoolean("Music", x).commit();
	}

	public static boolean getMusic() {
		return myPref.getBoolean("Music", true);
	}
	
	/**
	 * Returns the stored counter and stores the next value: the first call returns 0 and leaves 1,
	 * and the next returns 1.
	 */
	public static int getFileName(){
		int x = myPref.getInt("FileName", 0);
		myprefEdit.putInt("FileName", x+1).commit();
		return x;
	}
	
	static void setRating(){
		// The flag is stored only when a mobile or Wi-Fi connection is up or coming up; offline
		// calls store nothing.
		if(isInternetOn())
			myprefEdit.putBoolean("Rating", true).commit();
	}
	
	private static boolean isInternetOn() {

	    // get Connectivity Manager object to check connection
	    boolean isonline=false;
	// Mobile and Wi-Fi are checked; a device without a mobile radio has no info for mobile
	// and goes on to Wi-Fi. Any other exception leaves the result as offline.
	try{
	    ConnectivityManager connec = (ConnectivityManager) myCxt.getSystemService(Context.CONNECTIVITY_SERVICE);

	    // Check for network connections
	    if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
	            && (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTED
	            || connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTING)
	            || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTING
	            || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTED) {
	        isonline = true;
	    } else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.DISCONNECTED
	            || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.DISCONNECTED) {
	       isonline = false;
	    }
	}
	catch(Exception ex)
	{}
	    return isonline;
	}
	static boolean getRating(){
		return myPref.getBoolean("Rating", false);
	}
	static int getCoins(){
		return myPref.getInt("Coinss", 0);
	}
	/**
	 * Adds to the stored total instead of replacing it: with 40 stored, setCoins(10) stores 50,
	 * and a negative x lowers it.
	 */
	public static void setCoins(int x){
		myprefEdit.putInt("Coinss", getCoins()+x).commit();
	}
	
	public static void setFB(){
		myprefEdit.putBoolean("FB", false).commit();
	}
	
	public static boolean getFB(){
		return myPref.getBoolean("FB", true);
	}
	
	/**
	 * Reads the counter, stores it plus one, and answers true on even values. Since the counter
	 * starts at 1, calls give false, true, false, and so on.
	 */
	public static boolean ShowChartboost(){
		int x = getChartboost();
		setChartboost();
		if(x%2 == 0)
		return true;
		else
			return false;
	}
	private static int getChartboost(){
		return myPref.getInt("Charboost", 1);
	}
	private static void setChartboost(){
		myprefEdit.putInt("Charboost", getChartboost()+1).commit();
	}
	static boolean showOptions(){
		return myPref.getBoolean("Options", true);
	}
	public static void setOptions(){
		myprefEdit.putBoolean("Options", false).commit();
	}
	
	public static String getDate(){
		return myPref.getString("Date", "");
	}
	public static void setDate(String x){
		myprefEdit.putString("Date", x);
		myprefEdit.commit();
	}
	public static boolean isshortcutCreated(){
		return myPref.getBoolean("isshortcutCreated", false);
	}
	public static void setShortcut()
	{
		myprefEdit.putBoolean("isshortcutCreated", true).commit();
	}
	public static void setunlockAll(){
		myprefEdit.putBoolean("setunlockAll", true).commit();
	}
	
	public static boolean getunlockAll(){
		// Defaults to true when the key is absent, and setunlockAll only ever stores true.
		return myPref.getBoolean("setunlockAll", true);
	}
	
	/**
	 * While getunlockAll is true every item counts as unlocked. Otherwise the name is looked up as
	 * its own key, such as "plates4" or a sauce file path.
	 */
	public static boolean getItem(String name) {
		if(getunlockAll())
			return true;
		else
			return myPref.getBoolean(name, false);	
	}

	public static void setItem(String name) {
		myprefEdit.putBoolean(name, true).commit();
	}
	public static boolean getFirstTime(){
		return myPref.getBoolean("isFirstTime", true);
	}
	public static void setFirstTime(){
		myprefEdit.putBoolean("isFirstTime", false).commit();
	}
	public static void setLeadbolt()
	{
		myprefEdit.putBoolean("Leadbolt", true).commit();
	}
	
	public static boolean getLeadbolt()
	{
		return myPref.getBoolean("Leadbolt",false);
	}
}
