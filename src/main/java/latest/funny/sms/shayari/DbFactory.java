/*
 * Keeps favourite flags in the default shared preferences under "sayariFav" plus an item's
 * position in the sayari string array. It builds Shayari lists from that array, holding either all
 * items or only the flagged ones.
 */
package latest.funny.sms.shayari;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class DbFactory {

	public static String SHAYARI_TYPE = "sayari";
	public static String KEY_POSITION = "keyisinvalid";

	public static boolean addRemoveFav(Context context, Shayari shayari) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Writes the opposite of the object's current flag and returns it without changing the
		// object, so the caller must call setFav itself. Example: id 3, not a favourite, stores
		// sayariFav3 as true and returns true.
		preferences.edit().putBoolean("sayariFav" + shayari.getId(), !shayari.isFav()).commit();
		return !shayari.isFav();
	}

	public static List<Shayari> getAllListShayari(Context context) {
		List<Shayari> datas = new ArrayList<Shayari>();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int index = 0;
		String[] names = context.getResources().getStringArray(R.array.sayari);
		for (String name : names) {
			Shayari sayari = new Shayari(index, name, preferences.getBoolean("sayariFav" + index, false));
			datas.add(sayari);
			index++;
		}
		return datas;
	}

	public static List<Shayari> getFavListShayari(Context context) {
		List<Shayari> datas = new ArrayList<Shayari>();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int index = 0;
		String[] names = context.getResources().getStringArray(R.array.sayari);
		for (String name : names) {
			if (preferences.getBoolean("sayariFav" + index, false)) {
				Shayari sayari = new Shayari(index, name, true);
				datas.add(sayari);
			}
			// Counts every array entry, skipped or not, so each id stays equal to its position in
			// the full array.
			index++;
		}
		return datas;
	}

}
