/*
 * The context and the AdMode are ignored here; StartApp loads a rewarded video for REWARDED_VIDEO.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves: nothing is fetched or drawn.
 * An ad counts as loaded after loadAd and shows once; shown counts the ads shown.
 */
public class StartAppAd {
	public enum AdMode {
		REWARDED_VIDEO
	}

	public static int shown;
	private boolean loaded;

	public StartAppAd(Context context) {
	}

	public void loadAd() {
		loaded = true;
	}

	public void loadAd(AdMode mode) {
		loaded = true;
	}

	public boolean showAd() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		shown++;
		return true;
	}
}
