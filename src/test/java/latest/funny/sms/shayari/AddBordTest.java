/*
 * Exercises AddBord's static helpers: its ad scheduling against the stub networks, and its zip,
 * stream and SQL-script helpers on in-memory bytes. Each stub keeps a static shown counter that
 * nothing resets, so the tests compare counts before and after a call. showAndSee turns one
 * showAdd call into the names of the networks whose count rose. firstInit runs first in the ad
 * tests, as the app does at launch.
 */
package latest.funny.sms.shayari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appbrain.AppBrain;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddBordTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Which stand-in showed the ad of one showAdd call. */
	private String showAndSee() {
		int[] before = { StartAppAd.shown, FullScreenVideo.shown, Interstitial.shown, AppBrain.shown };
		AddBord.showAdd(activity);
		int[] after = { StartAppAd.shown, FullScreenVideo.shown, Interstitial.shown, AppBrain.shown };
		String[] names = { "StartApp", "Video", "Interstitial", "AppBrain" };
		String used = "";
		for (int i = 0; i < names.length; i++) {
			// Names are joined in a fixed order, so a call that shows on two networks reads as one
			// string such as StartAppAppBrain, and a call that shows nothing adds no name.
			used += after[i] == before[i] ? "" : names[i];
		}
		return used;
	}

	@Test
	public void showMayBeTriesFromTheSeventhCallUntilAnAdShows() {
		AddBord.firstInit(activity);
		// One showAdd comes first; after it, six showMayBe calls show nothing and the seventh
		// shows exactly one ad.
		AddBord.showAdd(activity);
		int shown = ReadShayariActivityTest.adsShown();
		for (int i = 0; i < 6; i++) {
			AddBord.showMayBe(activity);
		}
		assertEquals(shown, ReadShayariActivityTest.adsShown());
		AddBord.showMayBe(activity);
		assertEquals(shown + 1, ReadShayariActivityTest.adsShown());
		// Once an ad has shown, the next showMayBe shows nothing again.
		AddBord.showMayBe(activity);
		assertEquals(shown + 1, ReadShayariActivityTest.adsShown());
	}

	@Test
	public void showAddRotatesOverTheNetworks() {
		AddBord.firstInit(activity);
		List<String> used = new ArrayList<String>();
		// Twelve calls make two rounds of six slots: StartApp opens each round and AppBrain closes
		// it.
		for (int i = 0; i < 12; i++) {
			used.add(showAndSee());
		}
		assertEquals("StartApp", used.get(0));
		assertEquals("StartApp", used.get(6));
		assertEquals("AppBrain", used.get(5));
		assertEquals("AppBrain", used.get(11));
		// The video shows once and, not reloaded, leaves call 9 to the next networks.
		assertEquals(1, Collections.frequency(used, "Video"));
		assertTrue(used.get(2).equals("Video") || used.get(8).equals("Video"));
		// Calls 4 and 5: a failed interstitial loads for the next try and hands this one to AppBrain.
		assertTrue(Arrays.asList("InterstitialAppBrain", "AppBrainInterstitial").contains(used.get(3) + used.get(4)));
	}

	@Test
	public void streamHelpersReadAZippedScript() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zip);
		out.putNextEntry(new ZipEntry("script.sql"));
		// The script holds an empty statement between two semicolons, a semicolon inside double
		// quotes and a newline after the last semicolon.
		out.write("CREATE TABLE t (a);;INSERT INTO t VALUES (\"x;y\");\n".getBytes("UTF-8"));
		out.close();
		String script = AddBord.convertStreamToString(AddBord.getFileFromZip(new ByteArrayInputStream(zip.toByteArray())));
		// The split therefore drops the empty statement, keeps the quoted semicolon within its
		// INSERT and ends with an empty entry for the trailing newline.
		assertEquals(Arrays.asList("CREATE TABLE t (a)", "INSERT INTO t VALUES (\"x;y\")", ""), AddBord.splitSqlScript(script, ';'));

		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		byte[] data = new byte[3000];
		// Every byte is 7, so the check covers length and completeness, not byte order.
		Arrays.fill(data, (byte) 7);
		AddBord.writeExtractedFileToDisk(new ByteArrayInputStream(data), copy);
		assertArrayEquals(data, copy.toByteArray());

		ByteArrayOutputStream empty = new ByteArrayOutputStream();
		// For a zip with no entries, getFileFromZip returns null rather than throwing.
		new ZipOutputStream(empty).close();
		assertNull(AddBord.getFileFromZip(new ByteArrayInputStream(empty.toByteArray())));
	}
}
