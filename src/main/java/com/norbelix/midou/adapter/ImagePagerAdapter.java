/*
 * Pager adapter over a caller-supplied list of ready-made views. Each page's view is itself the
 * page key, so pages are added and removed directly and no state is saved.
 */
package com.norbelix.midou.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The caller's list reference is kept, so changes the caller makes to it change getCount.
	 */
	public List pages = null;

	public ImagePagerAdapter(List mPages) {
		this.pages = mPages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is added at index 0, and the returned view is what isViewFromObject compares by
		// identity.
		container.addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

}
