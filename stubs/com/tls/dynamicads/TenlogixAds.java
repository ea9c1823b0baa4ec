// Stand-in for the TenlogixAds ad library (no registry serves it; ad services are not rebuilt): the
// calls the game makes are logged with tag "Ads"; no ad is fetched or shown.
package com.tls.dynamicads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TenlogixAds {
	public static final int ScreenOrientation_Portrait = 1;

	public static void enableAds(final boolean... pNetworks) {
	}

	public static void initTenlogixAds(final Context pContext, final String pAppName, final boolean pTestMode,
			final int pScreenOrientation) {
		Log.d("Ads", "init " + pAppName);
	}

	public static void onCreate(final Activity pActivity, final FrameLayout pLayout, final String pPlace,
			final ImageView pCloseButton) {
		Log.d("Ads", "banner " + pPlace);
	}

	public static void onResume(final Activity pActivity) {
	}

	public static void onPause(final Activity pActivity) {
	}

	public static void getInterestitial(final String pPlace, final Activity pActivity) {
		Log.d("Ads", "interstitial " + pPlace);
	}

	public static void getExitAd(final String pPlace, final Activity pActivity) {
		Log.d("Ads", "exit ad " + pPlace);
	}
}
