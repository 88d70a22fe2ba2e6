/*
 * Shows shayari one per page in a swipeable pager, starting at a given page. The launching intent
 * chooses the whole list or only favourites. The pager's current position indexes that list for
 * every action: the favourite toggle in the menu, copying, and sharing to any app or to a chosen
 * package. Page changes refresh the menu so the heart icon matches the new page, and they count
 * toward the shared ad counter in AddBord. A zoom transformer shrinks and fades the pages beside
 * the centre one.
 */
package latest.funny.sms.shayari;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ReadShayariActivity extends AppCompatActivity {
	List<Shayari> list;
	private ViewPager viewPager;
	private ViewPagerAdapter mAdapter;
	private PagerContainer mContainer;
	protected Object heartChenge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_read);
		AddBord.showMayBe(ReadShayariActivity.this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		Typeface type = Typeface.createFromAsset(getAssets(), "QUINCHOSCRIPT_PERSONALUSE.TTF");
		mTitle.setTypeface(type);
		setSupportActionBar(toolbar);
		setTitle(null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// POS defaults to page 0 and YES defaults to showing all items. POS indexes the chosen
		// list, so in favourites mode it is a position among favourites, not an id.
		int pos = getIntent().getIntExtra("POS", 0);
		boolean showAll = getIntent().getBooleanExtra("YES", true);

		if (showAll) {
			list = DbFactory.getAllListShayari(this);
		} else {
			list = DbFactory.getFavListShayari(this);
		}

		viewPager = (ViewPager) findViewById(R.id.pagerview);
		mContainer = (PagerContainer) findViewById(R.id.container);
		// The pager actually used is the one owned by the container, replacing the one just looked
		// up.
		viewPager = mContainer.getViewPager();
		mAdapter = new ViewPagerAdapter(ReadShayariActivity.this, list);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer(true));
		viewPager.setAdapter(mAdapter);
		viewPager.setCurrentItem(pos);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				ActivityCompat.invalidateOptionsMenu(ReadShayariActivity.this);
				AddBord.showMayBe(ReadShayariActivity.this);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Posted so it runs after layout, when the container has a size. The pager takes 90
		// percent of each side, centred: a 1000 by 1600 container gives a 900 by 1440 pager,
		// leaving room for neighbouring pages to show.
		mContainer.post(new Runnable() {

			public void run() {
				int containerWidth = mContainer.getWidth();
				int containerHeight = mContainer.getHeight();
				int width = (int) (containerWidth * 0.9f);
				int height = (int) (containerHeight * 0.9f);
				viewPager.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
			}

		});
		final LinearLayout heartChenge = (LinearLayout) findViewById(R.id.heart_chenge);

		// Also posted, so the animation drawable is set as the background and started after the
		// view is laid out.
		heartChenge.post(new Runnable() {

			public void run() {
				heartChenge.setBackgroundResource(R.drawable.heart_chenge);
				AnimationDrawable frameAnimation = (AnimationDrawable) heartChenge.getBackground();
				frameAnimation.start();
			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fev_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_fev);
		// The heart icon reflects the in-memory flag of the current page's item. onPageSelected
		// keeps it in step by invalidating the menu.
		Shayari shayari = list.get(viewPager.getCurrentItem());
		item.setIcon(shayari.isFav() ? R.drawable.ic_fev_pressed_icon : R.drawable.ic_fev_icon);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		} else if (id == R.id.action_rate) {
			AddBord.onRateApp(this);
			return true;
		} else if (id == R.id.action_share) {
			AddBord.onShareApp(this);
			return true;
		} else if (id == R.id.action_moreApp) {
			AddBord.showAdd(this);
			return true;
		} else if (id == R.id.action_fev) {
			// Stores the toggle, then mirrors it on the in-memory item so the next
			// onPrepareOptionsMenu shows the same icon. In favourites mode, an item removed here
			// stays in the pager until the list is rebuilt.
			Shayari shayari = list.get(viewPager.getCurrentItem());
			boolean fav = DbFactory.addRemoveFav(this, shayari);
			item.setIcon(fav ? R.drawable.ic_fev_pressed_icon : R.drawable.ic_fev_icon);
			list.get(viewPager.getCurrentItem()).setFav(fav);
			Toast.makeText(ReadShayariActivity.this, fav ? "Added to Favourite" : "Removed from Favourite", Toast.LENGTH_LONG).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sharing to a named app first checks that its package is installed. The second target tries
	 * one package and then its lite variant, and a toast reports when no candidate is installed.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copyBtn:
			copyShayriText();
			break;
		case R.id.shareBtn:
			shareText(" ", false);
			break;
		case R.id.whatsappBtn:
			if (AddBord.checkInstalledApp(this, "com.whatsapp"))
				shareText("com.whatsapp", true);
			else
				Toast.makeText(this, "Whatsapp not installed.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.facebookBtn:
			if (AddBord.checkInstalledApp(this, "com.facebook.katana"))
				shareText("com.facebook.katana", true);
			else if (AddBord.checkInstalledApp(this, "com.facebook.lite"))
				shareText("com.facebook.lite", true);
			else
				Toast.makeText(this, "Facebook not installed.", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/** Method to share text **/
	private void shareText(final String packageName, boolean usePackage) {
		// With usePackage false the package name is ignored and the system offers all text
		// handlers. The shared text is the shayari followed by the app name and its store link. A
		// missing target app is ignored without notice.
		String copyStr = list.get(viewPager.getCurrentItem()).getText();
		Intent shareShayri = new Intent(Intent.ACTION_SEND);
		shareShayri.setType("text/plain");
		if (usePackage) {
			shareShayri.setPackage(packageName);
		}
		shareShayri.putExtra(Intent.EXTRA_TEXT, copyStr + getResources().getString(R.string.app_name) + "You can also download it from \"https://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "\"");
		try {
			startActivity(shareShayri);
		} catch (ActivityNotFoundException ex) {

		}
	}

	/** Method to copy text on click of copy button **/
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void copyShayriText() {
		// On Honeycomb and newer this uses the content clipboard and shows a confirmation toast.
		// Older versions use the text clipboard and show no toast. Both copy the same
		// shayari-plus-link text.
		String copyStr = list.get(viewPager.getCurrentItem()).getText();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", copyStr + getResources().getString(R.string.app_name) + "You can also download it from \"https://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "\"");
			clipboard.setPrimaryClip(clip);
			Toast.makeText(ReadShayariActivity.this, getResources().getString(R.string.copy_text), Toast.LENGTH_SHORT).show();

		} else {

			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(copyStr + getResources().getString(R.string.app_name) + "You can also download it from \"https://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "\"");
		}
	}

	/**
	 * Viewpager transformer animation class
	 **/
	static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		/**
		 * Static and set by each constructor, so the last transformer created decides the scale
		 * for all of them. Passing true gives 0.85.
		 */
		private static float MIN_SCALE = 1f;
		private static final float MIN_ALPHA = 0.7f;

		public ZoomOutPageTransformer(boolean isZoomEnable) {
			if (isZoomEnable)
				MIN_SCALE = 0.85f;
			else
				MIN_SCALE = 1f;

		}

		@SuppressLint("NewApi")
		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();
			// Pages more than one width away on either side sit at the minimum scale and alpha,
			// with a translation taken from these margins.
			float vertMargin = pageHeight * (1 - MIN_SCALE) / 2;
			float horzMargin = pageWidth * (1 - MIN_SCALE) / 2;

			view.setScaleX(MIN_SCALE);
			view.setScaleY(MIN_SCALE);

			if (position < -1) {
				view.setAlpha(MIN_ALPHA);
				view.setTranslationX(horzMargin - vertMargin / 2);

			} else if (position <= 1) {
				// Example with zoom on: position 0.1 gives scale 0.9 and alpha 0.7 + (0.05 / 0.15)
				// × 0.3 = 0.8. Position 0 gives full scale and alpha 1. At 0.15 or further out,
				// the scale stays 0.85 and alpha 0.7.
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				vertMargin = pageHeight * (1 - scaleFactor) / 2;
				horzMargin = pageWidth * (1 - scaleFactor) / 2;
				// Pages left of centre shift right and pages right of centre shift left, drawing
				// neighbours toward the middle. For example, a 900 by 1440 page at scale 0.9 has
				// margins 45 and 72, so it moves 45 − 36 = 9 pixels.
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else
					view.setTranslationX(-horzMargin + vertMargin / 2);

				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else {
				view.setAlpha(MIN_ALPHA);
				view.setTranslationX(-horzMargin + vertMargin / 2);
			}
		}
	}
}
