/*
 * Only BANNER exists here; the Appnext SDK also has larger sizes.
 */
package com.appnext.banners;

/**
 * Stand-in for the Appnext banner sizes.
 */
public enum BannerSize {
	BANNER
}
