/*
 * Holds one static helper instance that rotates among ad networks. firstInit creates and preloads
 * the StartApp, Appnext rewarded video and Appnext interstitial ads and starts AppBrain. showAdd
 * tries an ad at once, while showMayBe counts calls in a shared static counter and tries only
 * after more than six. Either one resets the counter when an ad is shown. Share, rate and
 * installed-app helpers for activities sit alongside stream, zip and SQL-text utilities that stand
 * apart from the ad logic.
 */
package latest.funny.sms.shayari;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.appbrain.AppBrain;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AddBord {
	private static AddBord instance = new AddBord();
	/**
	 * Counts ad attempts since firstInit. Its remainder picks the network in AllAdHere.
	 */
	private static int IndexNumber = 0;
	/**
	 * Calls to showMayBe since the last shown ad.
	 */
	private static int counterNumber = 0;
	private StartAppAd startAppAd = null;
	private FullScreenVideo apnextrewarded_ad;
	private Interstitial appnextinterstitial_Ad;

	private AddBord() {

	}

	/**
	 * Returns true only when StartApp reports it showed an ad. It then queues the next load at
	 * once, as a rewarded video on Jelly Bean and newer, so the following turn has one ready.
	 */
	private boolean startApp() {
		if (startAppAd != null) {
			if (startAppAd.showAd()) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					startAppAd.loadAd();
				} else {
					startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
				}
				return true;
			}
		}
		return false;
	}

	public static boolean checkInstalledApp(Activity activity, String packageName) {
		PackageManager packageManager = activity.getPackageManager();
		boolean appInstalled = false;
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// leaves the flag false.
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appInstalled;

	}

	public static void onShareApp(Activity _activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "Try This " + _activity.getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, "Hey Check out this awesome  " + _activity.getString(R.string.app_name) + " app " + "\n" + "Now available on Google play store,You can also download it from " + "\"https://play.google.com/store/apps/details?id=" + _activity.getPackageName() + "\"");
			// Request code 200 comes back to the activity's onActivityResult. Any failure to start
			// the chooser is swallowed, so the caller sees nothing.
			_activity.startActivityForResult(Intent.createChooser(intent, "Share via"), 200);
		} catch (Exception e) {
		}
	}

	public static void onRateApp(Activity _activity) {
		try {
			Intent in = new Intent(Intent.ACTION_VIEW);
			// The market scheme opens the store app's listing for this package. Without an app
			// that handles it, the exception is swallowed.
			in.setData(Uri.parse("market://details?id=" + _activity.getPackageName()));
			_activity.startActivity(in);
		} catch (Exception e) {
		}
	}

	private boolean appBrain(Activity activity) {
		if (activity != null) {
			return AppBrain.getAds().showInterstitial(activity);
		}
		return false;
	}

	/**
	 * Resets the rotation so the next attempt starts at remainder 1. init does nothing after its
	 * first run, so repeated calls keep the same ad objects.
	 */
	public static void firstInit(Activity activity) {
		instance.init(activity);
		AppBrain.init(activity);
		IndexNumber = 0;
	}

	/**
	 * Shows a loaded interstitial and returns true. Otherwise it requests a new load and returns
	 * false, so the caller falls through to AppBrain.
	 */
	private boolean AppNextInterstitial() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (appnextinterstitial_Ad != null && appnextinterstitial_Ad.isAdLoaded()) {
				appnextinterstitial_Ad.showAd();
				return true;
			} else {
				appnextinterstitial_Ad.loadAd();
				return false;
			}
		} else {
			return false;
		}

	}

	private static boolean AllAdHere(Activity activity) {
		if (instance == null) {
			return false;
		} else {
			// Example on Ice Cream Sandwich and newer, with max 6: the first call after firstInit
			// gives 1 and tries StartApp, and 3 tries the rewarded video. The sixth call gives 0
			// and goes straight to AppBrain, while 2, 4 and 5 try the interstitial first. Any
			// failed try falls to the interstitial and then AppBrain. Below that version, max 2
			// makes remainder 3 impossible and the interstitial always returns false, so only
			// StartApp and AppBrain run.
			IndexNumber++;
			int max;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				max = 6;
			} else {
				max = 2;
			}
			if (IndexNumber % max == 0) {
				return instance.appBrain(activity);
			} else if (IndexNumber % max == 1 && instance.startApp()) {
				return true;
			} else if (IndexNumber % max == 3 && instance.rewardNextVedio()) {
				return true;
			} else if (instance.AppNextInterstitial()) {
				return true;
			} else {
				return instance.appBrain(activity);
			}
		}

	}

	public static void showAdd(Activity activity) {
		if (AllAdHere(activity)) {
			counterNumber = 0;
		}
	}

	/**
	 * With the counter starting at 0, the seventh call is the first to try an ad. If none shows,
	 * every later call tries again until one does.
	 */
	public static void showMayBe(Activity activity) {
		counterNumber++;
		if (counterNumber > 6) {
			showAdd(activity);
		}
	}

	private void init(Activity activity) {
		// The null check makes init run once per process, since the instance is static. The
		// Appnext ads are created only on Ice Cream Sandwich and newer.
		if (startAppAd == null) {
			startAppAd = new StartAppAd(activity);
			startAppAd.loadAd();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				apnextrewarded_ad = new FullScreenVideo(activity, activity.getResources().getString(R.string.app_next_id));
				apnextrewarded_ad.loadAd();
				appnextinterstitial_Ad = new Interstitial(activity, activity.getResources().getString(R.string.app_next_id));
				appnextinterstitial_Ad.loadAd();
			}

		}
	}

	private boolean rewardNextVedio() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (apnextrewarded_ad != null && apnextrewarded_ad.isAdLoaded()) {
				apnextrewarded_ad.showAd();
				return true;
			} else {
				apnextrewarded_ad.loadAd();
				return false;
			}
		} else {
			return false;
		}

	}

	/**
	 * Splits on delim outside double quotes, and the quote characters stay in the text. Example
	 * with ';': a;"x;y";b gives a, "x;y" and b. Two delims in a row add nothing for the empty
	 * piece between them.
	 */
	public static List<String> splitSqlScript(String script, char delim) {
		List<String> statements = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean inLiteral = false;
		char[] content = script.toCharArray();
		for (int i = 0; i < script.length(); i++) {
			if (content[i] == '"') {
				if (inLiteral) {
					inLiteral = false;
				} else {
					inLiteral = true;
				}
			}
			if (content[i] == delim && !inLiteral) {
				if (sb.length() > 0) {
					statements.add(sb.toString().trim());
					sb = new StringBuilder();
				}
			} else {
				sb.append(content[i]);
			}
		}
		if (sb.length() > 0) {
			statements.add(sb.toString().trim());
		}
		return statements;
	}

	/**
	 * Copies in 1024-byte chunks until read returns 0 or -1, then flushes and closes both streams,
	 * so the caller must not reuse either.
	 */
	public static void writeExtractedFileToDisk(InputStream in, OutputStream outs) throws IOException {
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		outs.flush();
		outs.close();
		in.close();
	}

	/**
	 * Returns the zip stream positioned at the start of its first entry, so reading it yields that
	 * entry's bytes. An archive with no entries gives null.
	 */
	public static ZipInputStream getFileFromZip(InputStream zipFileStream) throws IOException {
		ZipInputStream zis = new ZipInputStream(zipFileStream);
		ZipEntry ze;
		while ((ze = zis.getNextEntry()) != null) {
			return zis;
		}
		return null;

	}

	public static String convertStreamToString(InputStream is) {
		// The \A delimiter matches only at the start of input, so next returns the whole stream as
		// one token.
		return new Scanner(is).useDelimiter("\\A").next();
	}

}
