// Stand-in for Flurry analytics (no registry serves it; analytics are not rebuilt): the calls the
// game makes are logged with tag "Flurry" and sent nowhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	public static void onStartSession(final Context pContext, final String pApiKey) {
		Log.d("Flurry", "session start");
	}

	public static void onEndSession(final Context pContext) {
		Log.d("Flurry", "session end");
	}

	/**
	 * This does nothing here; Flurry itself then sends over HTTPS.
	 */
	public static void setUseHttps(final boolean pUseHttps) {
	}

	public static void onPageView() {
		Log.d("Flurry", "page view");
	}

	public static void logEvent(final String pEventId) {
		Log.d("Flurry", pEventId);
	}

	public static void logEvent(final String pEventId, final boolean pTimed) {
		Log.d("Flurry", pEventId);
	}
}
