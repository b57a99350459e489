/*
 * Serves a fixed list of ready-made views as ViewPager pages. It adds a page's view to the pager
 * when the page is instantiated and removes the same view when the page is destroyed.
 */
package com.norbelix.midou.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List views;
	public ViewPagerAdapter(List views)
	{
		this.views = views;
	}
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager)container).removeView((View)views.get(position));
	}
	
	@Override
	public int getCount() {
		// A null list yields zero pages.
		return views != null ? views.size() : 0;
	}
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View) views.get(position), 0);
		// The view itself is the page key, which isViewFromObject matches by identity.
		return views.get(position);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
}
