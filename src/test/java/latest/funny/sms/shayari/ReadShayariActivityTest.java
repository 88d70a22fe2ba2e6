/*
 * Tests ReadShayariActivity end to end under Robolectric, starting it through open the way the
 * launcher does, after AddBord.firstInit. Helpers reach the pager, the toolbar menu items and the
 * favourite icon's resource id. adsShown sums the stubs' static counters, so ad checks compare
 * counts before and after a call. Favourites are sayariFav<index> booleans in the default
 * SharedPreferences, which the tests write or read directly to check what both the reader and
 * DbFactory see.
 */
package latest.funny.sms.shayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ReadShayariActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final String[] sayari = context.getResources().getStringArray(R.array.sayari);
	/**
	 * Expected suffix that the reader adds after the shayari when copying or using the plain share
	 * button.
	 */
	private final String storeLink = "Verse DiaryYou can also download it from \"https://play.google.com/store/apps/details?id=latest.funny.sms.shayari\"";

	/** Ads the stand-ins have shown so far, over every network. */
	static int adsShown() {
		return StartAppAd.shown + FullScreenVideo.shown + Interstitial.shown + AppBrain.shown;
	}

	/** Starts the reader as the launcher does, after AddBord.firstInit. */
	public static ReadShayariActivity open(int pos, boolean showAll) {
		Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
		AddBord.firstInit(launcher);
		Intent intent = new Intent(launcher, ReadShayariActivity.class).putExtra("POS", pos).putExtra("YES", showAll);
		return Robolectric.buildActivity(ReadShayariActivity.class, intent).setup().get();
	}

	private static ViewPager pager(Activity activity) {
		return (ViewPager) activity.findViewById(R.id.pagerview);
	}

	static MenuItem menuItem(Activity activity, int id) {
		return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
	}

	private static int fevIcon(Activity activity) {
		// Robolectric records the resource a drawable was made from, so icons are compared as
		// resource ids.
		return shadowOf(menuItem(activity, R.id.action_fev).getIcon()).getCreatedFromResId();
	}

	@Test
	public void opensAtPositionOverAllOrFavourites() {
		ReadShayariActivity activity = open(2, true);
		ViewPager pager = pager(activity);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(sayari.length, pager.getAdapter().getCount());
		String pages = "";
		// A ViewPager keeps only the current page and, by default, one neighbour on each side as
		// children, in no set order, so the text is searched among all of them.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pages += ((TextView) pager.getChildAt(i)).getText() + "\n";
		}
		assertTrue(pages.contains(sayari[2]));
		View container = activity.findViewById(R.id.container);
		// The width is positive only because setup laid the views out; the pager's width is 90% of
		// the container's, truncated, so 480 gives 432.
		assertTrue(container.getWidth() > 0);
		assertEquals((int) (container.getWidth() * 0.9f), pager.getLayoutParams().width);
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.heart_chenge).getBackground()).isRunning());
		TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
		ShadowTypeface.FontDesc font = shadowOf(title.getTypeface()).getFontDescription();
		assertTrue(font.getFamilyName().endsWith("QUINCHOSCRIPT_PERSONALUSE.TTF"));

		// Flags 1 and 4 leave two favourites, so the reader opened with YES false has two pages
		// whatever POS is.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sayariFav1", true).putBoolean("sayariFav4", true).commit();
		pager = pager(open(0, false));
		assertEquals(2, pager.getAdapter().getCount());
	}

	@Test
	public void swipeRefreshesTheIconAndCountsTowardAnAd() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sayariFav3", true).commit();
		ReadShayariActivity activity = open(2, true);
		// Only sayariFav3 is set, so page 2 opens with the plain icon.
		assertEquals(R.drawable.ic_fev_icon, fevIcon(activity));
		// One showAdd and six showMayBe calls leave AddBord one call short of showing, so the
		// swipe's own showMayBe is the one that shows.
		AddBord.showAdd(activity);
		for (int i = 0; i < 6; i++) {
			AddBord.showMayBe(activity);
		}
		int before = adsShown();
		pager(activity).setCurrentItem(3);
		// Idling the main looper lets the page change finish before the checks; page 3 then shows
		// the pressed icon.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(R.drawable.ic_fev_pressed_icon, fevIcon(activity));
		assertEquals(before + 1, adsShown());
	}

	@Test
	public void zoomOutTransformerFollowsItsComment() {
		View page = new View(context);
		// The numbers fit scale = max(0.85, 1 − |position|) and alpha = 2 × scale − 1. Position
		// 0.1 gives scale 0.9 and alpha 0.8. Positions −0.5 and −2 both stop at the floor, scale
		// 0.85 and alpha 0.7, so a page far off screen is faded no further.
		ReadShayariActivity.ZoomOutPageTransformer transformer = new ReadShayariActivity.ZoomOutPageTransformer(true);
		transformer.transformPage(page, 0.1f);
		assertEquals(0.9f, page.getScaleX(), 1e-4);
		assertEquals(0.8f, page.getAlpha(), 1e-4);
		transformer.transformPage(page, -0.5f);
		assertEquals(0.85f, page.getScaleY(), 1e-4);
		assertEquals(0.7f, page.getAlpha(), 1e-4);
		transformer.transformPage(page, -2f);
		assertEquals(0.85f, page.getScaleX(), 1e-4);
		assertEquals(0.7f, page.getAlpha(), 1e-4);
	}

	@Test
	public void favouriteTogglesStoredFlagIconAndLists() {
		ReadShayariActivity activity = open(5, true);
		MenuItem fev = menuItem(activity, R.id.action_fev);
		assertTrue(activity.onOptionsItemSelected(fev));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sayariFav5", false));
		assertEquals(R.drawable.ic_fev_pressed_icon, fevIcon(activity));
		assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
		// DbFactory sees the flag at once: the full list marks item 5, and the favourites list
		// holds only that item, whose id 5 is its index in the sayari array.
		assertTrue(DbFactory.getAllListShayari(context).get(5).isFav());
		Shayari fav = DbFactory.getFavListShayari(context).get(0);
		assertEquals(5, fav.getId());
		assertEquals(sayari[5], fav.getText());

		// Selecting again reverses the flag, the icon, the toast and both lists.
		activity.onOptionsItemSelected(fev);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sayariFav5", true));
		assertEquals(R.drawable.ic_fev_icon, fevIcon(activity));
		assertEquals("Removed from Favourite", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DbFactory.getFavListShayari(context).size());
		assertFalse(DbFactory.getAllListShayari(context).get(5).isFav());
	}

	@Test
	public void copyPutsTextNameAndLinkOnTheClipboard() {
		ReadShayariActivity activity = open(1, true);
		activity.findViewById(R.id.copyBtn).performClick();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(sayari[1] + storeLink, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(context.getString(R.string.copy_text), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks a button and returns the next started Intent, or null when the click started none.
	 */
	private Intent clickAndGetStarted(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Registers a package with Robolectric's package manager, so the reader's install check finds
	 * it.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void shareButtonsSendTextToTheRightApp() {
		ReadShayariActivity activity = open(4, true);
		Intent share = clickAndGetStarted(activity, R.id.shareBtn);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// No package is set, so the system lets the user pick the app to share with.
		assertNull(share.getPackage());
		assertEquals(sayari[4] + storeLink, share.getStringExtra(Intent.EXTRA_TEXT));

		// With neither app installed, these buttons start nothing and only show a toast.
		assertNull(clickAndGetStarted(activity, R.id.whatsappBtn));
		assertEquals("Whatsapp not installed.", ShadowToast.getTextOfLatestToast());
		assertNull(clickAndGetStarted(activity, R.id.facebookBtn));
		assertEquals("Facebook not installed.", ShadowToast.getTextOfLatestToast());

		install("com.whatsapp");
		// com.facebook.lite is used while it is the only one installed; once com.facebook.katana
		// is installed too, the button targets that instead.
		install("com.facebook.lite");
		assertEquals("com.whatsapp", clickAndGetStarted(activity, R.id.whatsappBtn).getPackage());
		assertEquals("com.facebook.lite", clickAndGetStarted(activity, R.id.facebookBtn).getPackage());
		install("com.facebook.katana");
		assertEquals("com.facebook.katana", clickAndGetStarted(activity, R.id.facebookBtn).getPackage());
	}

	@Test
	public void menuRatesSharesShowsAdsAndGoesHome() {
		ReadShayariActivity activity = open(0, true);
		ShadowActivity shadow = shadowOf(activity);
		activity.onOptionsItemSelected(menuItem(activity, R.id.action_rate));
		// Rate opens the app's store page through a market URI for its own package.
		assertEquals("market://details?id=latest.funny.sms.shayari", shadow.getNextStartedActivity().getDataString());

		activity.onOptionsItemSelected(menuItem(activity, R.id.action_share));
		ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
		// Menu share goes through a chooser started for result with request code 200; the share
		// Intent itself is the chooser's EXTRA_INTENT.
		assertEquals(200, chooser.requestCode);
		Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Try This Verse Diary", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=latest.funny.sms.shayari\""));

		int before = adsShown();
		// More Apps shows exactly one ad, on whichever network serves it.
		activity.onOptionsItemSelected(menuItem(activity, R.id.action_moreApp));
		assertEquals(before + 1, adsShown());

		assertFalse(activity.isFinishing());
		// Home, the toolbar's up button, finishes the reader.
		shadow.clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
