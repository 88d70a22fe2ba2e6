/*
 * Both constructor arguments are ignored here; Appnext uses the placement ID to load ads.
 */
package com.appnext.core;

import android.content.Context;

/**
 * Stand-in base of the Appnext full-screen ads, whose SDK no registry here serves: nothing is
 * fetched or drawn. An ad counts as loaded after loadAd and shows once.
 */
public abstract class Ad {
	private boolean loaded;

	protected Ad(Context context, String placementId) {
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/** True when a loaded ad was shown, which unloads it. */
	protected boolean show() {
		boolean wasLoaded = loaded;
		loaded = false;
		return wasLoaded;
	}
}
