package com.appnext.banners;

/**
 * Stand-in for the Appnext banner request.
 */
public class BannerAdRequest {
}
