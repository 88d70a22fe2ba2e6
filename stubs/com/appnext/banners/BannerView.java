/*
 * loadAd ignores its request and nothing is drawn, while the Appnext banner fetches and renders an
 * ad.
 */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext banner, whose SDK no registry here serves. With no ad server behind
 * it every load fails: the listener's onError runs on the main thread after loadAd returns.
 */
public class BannerView extends View {
	private BannerSize bannerSize;
	private String placementId;
	private BannerListener listener;
	private int loads;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBannerSize(BannerSize bannerSize) {
		this.bannerSize = bannerSize;
	}

	public BannerSize getBannerSize() {
		return bannerSize;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	/** How many loads were requested. */
	public int getLoads() {
		return loads;
	}

	public void loadAd(BannerAdRequest request) {
		loads++;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onError(new AppnextError());
				}
			}
		});
	}
}
