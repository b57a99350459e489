/*
 * Opens the detail screen for a tapped activity in the home grid. It first bumps the activity's
 * page-view count locally and invalidates the grid so the new number is drawn.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.NamingActivity;

class NamingItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment home;

	NamingItemClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NamingActivity na = (NamingActivity) this.home.namingAdapter.getItem(position);
		int nextPageView = na.getPageView() + 1;
		((NamingActivity) this.home.namingAdapter.getItem(position)).setPageView(nextPageView);
		this.home.namingAdapter.notifyDataSetInvalidated();
		// The last argument is true once joinNumber reaches allowJoin; for example, allowJoin 30
		// and joinNumber 30 give true.
		NamingActivityDetail.start(this.home.context, "" + na.getId(), na.getType(), na.getAllowJoin() <= na.getJoinNumber());
	}
}
