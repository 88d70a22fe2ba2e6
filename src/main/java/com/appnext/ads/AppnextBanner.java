/*
 * Wraps an Appnext banner view in a frame layout. Each constructor inflates the ad layout and sets
 * the inner banner's size and placement id. The banner then loads an ad when the view is attached
 * to a window, when it gets a visible display hint while a network is connected, or when reload is
 * called with a connection. A failed load hides the inner banner until the next load makes it
 * visible again. The static network check works on its own with any context.
 */
package com.appnext.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

public class AppnextBanner extends FrameLayout {

    @SuppressLint("NewApi")
    public AppnextBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AppnextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppnextBanner(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors. The inner banner is looked up by id and configured only
     * when it really is a BannerView, so a layout without it leaves this frame empty and every
     * later load does nothing.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_ad, this);
        View view = findViewById(R.id.ad_banner);
        if (view != null) {
            if (view instanceof BannerView) {
                BannerView banner = (BannerView) view;
                banner.setBannerSize(BannerSize.BANNER);
                banner.setPlacementId(getContext().getString(R.string.app_next_id));
            }
        }
    }

    /**
     * Makes the banner visible before each request because an earlier error may have set it to
     * GONE. A fresh request object is built on every call.
     */
    public void loadNextAd() {
        View view = findViewById(R.id.ad_banner);
        if (view != null) {
            if (view instanceof BannerView) {
                final BannerView banner = (BannerView) view;
                banner.setVisibility(View.VISIBLE);
                BannerAdRequest request = new BannerAdRequest();
                banner.loadAd(request);
                // The listener replaces any earlier one and hides the banner when loading fails,
                // so the frame collapses instead of showing an empty slot.
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onError(AppnextError error) {
                        super.onError(error);
                        banner.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Unlike the attach path, this skips the load entirely when no network is connected, leaving
     * the banner as the last load left it.
     */
    public void reload() {
        if (isNetworkAvailable(getContext())) {
            loadNextAd();
        }
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Log.e("onDisplayHint", "" + hint);
        // Only the VISIBLE hint loads. The isInEditMode check keeps the layout editor preview from
        // requesting ads.
        if (hint == View.VISIBLE) {
            if (isNetworkAvailable(getContext()) && !isInEditMode()) {
                loadNextAd();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Loads on every attach without checking the network, except in edit mode.
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            loadNextAd();
        }
    }

    @SuppressLint("NewApi")
    public static boolean isNetworkAvailable(Context mContext) {
        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network mNetwork : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                    if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                if (connectivityManager != null) {
                    NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                    if (info != null) {
                        for (NetworkInfo anInfo : info) {
                            if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

}
