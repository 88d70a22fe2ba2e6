/*
 * Only onError exists here; the Appnext listener also has load and click callbacks.
 */
package com.appnext.banners;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext banner listener; subclasses override what they handle.
 */
public class BannerListener {
	public void onError(AppnextError error) {
	}
}
