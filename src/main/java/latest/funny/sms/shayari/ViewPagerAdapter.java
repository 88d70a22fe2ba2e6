/*
 * Pages a list of Shayari for a ViewPager. instantiateItem inflates a TextView for one position,
 * fills it with that shayari's text, adds it to the container and returns the view itself as the
 * page key. Because the key is the view, isViewFromObject compares with == and destroyItem removes
 * the key directly as a View.
 */
package latest.funny.sms.shayari;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One page_item page per Shayari, showing its text.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<Shayari> list;

	public ViewPagerAdapter(Context context, List<Shayari> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The root of page_item must be a TextView, or this cast throws.
		TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.page_item, container, false);
		page.setText(list.get(position).getText());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
