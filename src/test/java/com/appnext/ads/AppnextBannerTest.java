/*
 * Checks the banner at the foot of the reader, a stub BannerView inside an AppnextBanner frame.
 * Each test opens the reader with ReadShayariActivityTest.open, then follows the stub's load count
 * and the banner's visibility. Every stub load fails through a callback posted to the main looper,
 * so the tests see the banner shown by a reload and hidden once that failure runs. After setup,
 * loads come only from reload and from a visible display hint, and only while a network is
 * reported.
 */
package com.appnext.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import latest.funny.sms.shayari.ReadShayariActivityTest;

@RunWith(RobolectricTestRunner.class)
public class AppnextBannerTest {
	/** The banner at the bottom of the reader, as the app inflates it. */
	private BannerView bannerOfReader() {
		return (BannerView) ReadShayariActivityTest.open(0, true).findViewById(R.id.ad_banner);
	}

	@Test
	public void attachedBannerLoadsAndHidesWhenTheLoadFails() {
		BannerView banner = bannerOfReader();
		AppnextBanner frame = (AppnextBanner) banner.getParent();
		assertEquals(BannerSize.BANNER, banner.getBannerSize());
		assertEquals(banner.getContext().getString(R.string.app_next_id), banner.getPlacementId());
		assertEquals(1, banner.getLoads());
		assertEquals(View.GONE, banner.getVisibility());

		assertTrue(AppnextBanner.isNetworkAvailable(banner.getContext()));
		frame.reload();
		assertEquals(2, banner.getLoads());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Idling runs the posted onError, which hides the banner again.
		shadowOf(banner.getContext().getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		// An invisible hint leaves the count at 2; the visible hint after it loads again, making
		// 3.
		frame.dispatchDisplayHint(View.INVISIBLE);
		assertEquals(2, banner.getLoads());
		frame.dispatchDisplayHint(View.VISIBLE);
		assertEquals(3, banner.getLoads());
	}

	@Test
	public void withoutANetworkNothingLoads() {
		BannerView banner = bannerOfReader();
		AppnextBanner frame = (AppnextBanner) banner.getParent();
		shadowOf((ConnectivityManager) banner.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
		assertFalse(AppnextBanner.isNetworkAvailable(banner.getContext()));
		// A null context also reads as no network rather than throwing.
		assertFalse(AppnextBanner.isNetworkAvailable(null));
		frame.reload();
		frame.dispatchDisplayHint(View.VISIBLE);
		assertEquals(1, banner.getLoads());
	}
}
