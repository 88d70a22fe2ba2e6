/*
 * showAd draws nothing here, while the Appnext SDK displays the interstitial full screen.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * Stand-in for the Appnext interstitial (see Ad); shown counts the interstitials shown.
 */
public class Interstitial extends Ad {
	public static int shown;

	public Interstitial(Context context, String placementId) {
		super(context, placementId);
	}

	public void showAd() {
		if (show()) {
			shown++;
		}
	}
}
