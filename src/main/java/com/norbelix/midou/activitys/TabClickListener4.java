/*
 * Switches the information pager to the tab index given at construction, so each tab needs its own
 * instance.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class TabClickListener4 implements View.OnClickListener {
	final InformationPithyActivity activity;
	private int tabIndex;
	
	public TabClickListener4(InformationPithyActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
