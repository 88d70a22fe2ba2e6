/*
 * Drives MainActivity through Robolectric. Each test instance builds and sets up its own
 * controller, so every test starts from a resumed launcher showing the full list. Expected rows
 * come from the sayari string array, in array order. Favourites are set by writing
 * sayariFav<index> flags to the default SharedPreferences, the same flags the reader toggles.
 */
package latest.funny.sms.shayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final ListView list = (ListView) activity.findViewById(R.id.list);
	private final String[] sayari = activity.getResources().getStringArray(R.array.sayari);

	/** The texts that the list's rows show. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter inflate a new row for each index; only the
			// row_title text is kept.
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.row_title)).getText().toString());
		}
		return rows;
	}

	@Test
	public void launchListsEveryShayariAndInitialisesTheAds() {
		assertEquals(Arrays.asList(sayari), rows(list));
		int startApp = StartAppAd.shown;
		// The first showAdd after launch goes to StartApp, which shows that onCreate's firstInit
		// already loaded it.
		AddBord.showAdd(activity);
		assertEquals(startApp + 1, StartAppAd.shown);
	}

	@Test
	public void favouritesListFollowsTheReaderOnReturn() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("sayariFav1", true).putBoolean("sayariFav3", true).commit();
		activity.findViewById(R.id.favBtn).performClick();
		// Only flagged rows appear, in index order.
		assertEquals(Arrays.asList(sayari[1], sayari[3]), rows(list));

		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(0, open.getIntExtra("POS", -1));
		// YES false makes the reader page over the favourites, where POS 0 is sayari[1].
		assertFalse(open.getBooleanExtra("YES", true));
		ReadShayariActivity reader = Robolectric.buildActivity(ReadShayariActivity.class, open).setup().get();
		reader.onOptionsItemSelected(ReadShayariActivityTest.menuItem(reader, R.id.action_fev));
		// The reader cleared sayariFav1; pausing and resuming runs onResume's refill, which leaves
		// only sayari[3].
		controller.pause().resume();
		assertEquals(Arrays.asList(sayari[3]), rows(list));
	}

	@Test
	public void resetWithTheConstructorsOwnListKeepsItsItems() {
		List<Shayari> items = DbFactory.getAllListShayari(activity);
		SQLiteListAdapter adapter = new SQLiteListAdapter(activity, items);
		items.remove(0);
		// items is the very list the adapter was built with, now one item shorter; reset must
		// still keep the remaining items.
		adapter.reset(items);
		assertEquals(sayari.length - 1, adapter.getCount());
	}

	@Test
	public void rowClickOpensTheReaderAtThatRow() {
		shadowOf(list).performItemClick(4);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReadShayariActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(4, open.getIntExtra("POS", -1));
		// YES true makes the reader page over every shayari, so POS 4 is sayari[4].
		assertTrue(open.getBooleanExtra("YES", false));
	}
}
