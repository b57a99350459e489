package com.norbelix.midou.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager inside a list header: its adapter binds each page view by position, and unless the
 * layout fixes its height the pager takes the height of the current page.
 */
public class MyViewPager extends ViewPager {
	private final SparseArray<View> pages = new SparseArray<View>();

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindView(View page, int position) {
		pages.put(position, page);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		View page = pages.get(getCurrentItem());
		if (page != null && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
			page.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heightSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthSpec, heightSpec);
	}
}
