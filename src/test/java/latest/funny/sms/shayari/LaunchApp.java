/*
 * Finds the launcher through the package manager instead of naming MainActivity, so the run
 * follows whatever the manifest declares. The rows come from MainActivityTest.rows, which needs an
 * R.id.list ListView whose rows each hold an R.id.row_title TextView.
 */
package latest.funny.sms.shayari;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its Android host, as Android would: resolves the MAIN/LAUNCHER
 * activity from the manifest, creates and resumes it and prints the rows that it shows. Run with
 * mvn -q test -Dtest=LaunchApp; surefire leaves it out otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// get(0) throws IndexOutOfBoundsException if no activity matches; if several match, the
		// first one returned is used.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(context, launcher.activityInfo.name);
		// asSubclass throws ClassCastException if the named class is not an Activity, before
		// anything is built.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println(activity.getTitle() + " (" + type.getSimpleName() + ")");
		for (String row : MainActivityTest.rows((ListView) activity.findViewById(R.id.list))) {
			System.out.println("  " + row);
		}
	}
}
