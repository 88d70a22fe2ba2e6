/*
 * showAd draws nothing here, while the Appnext SDK plays the video full screen.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * Stand-in for the Appnext rewarded video (see Ad); shown counts the videos shown.
 */
public class FullScreenVideo extends Ad {
	public static int shown;

	public FullScreenVideo(Context context, String placementId) {
		super(context, placementId);
	}

	public void showAd() {
		if (show()) {
			shown++;
		}
	}
}
