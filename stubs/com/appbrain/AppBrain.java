/*
 * init ignores its context here, while the AppBrain SDK needs it to set itself up.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the AppBrain ad SDK, which no registry here serves: nothing is fetched or drawn.
 * The interstitial shows once init has run; shown counts the ads shown.
 */
public class AppBrain {
	private static final AppBrain ads = new AppBrain();
	private static boolean initialized;
	public static int shown;

	public static void init(Context context) {
		initialized = true;
	}

	public static AppBrain getAds() {
		return ads;
	}

	public boolean showInterstitial(Activity activity) {
		if (initialized) {
			shown++;
		}
		return initialized;
	}
}
