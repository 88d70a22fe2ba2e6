/*
 * Frame holding the reader's ViewPager; getViewPager looks the pager up by id on every call and
 * gives null if no child has that id.
 */
package latest.funny.sms.shayari;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around the ViewPager declared inside it in activtiy_read.
 */
public class PagerContainer extends FrameLayout {

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPager getViewPager() {
		return (ViewPager) findViewById(R.id.pagerview);
	}
}
