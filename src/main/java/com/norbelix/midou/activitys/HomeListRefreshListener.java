/*
 * Drives paging of the institution home course list. Refresh only resets refreshMode and
 * loadMoreMode to 1. Load-more switches to mode 2 and loads page refreshMode after incrementing
 * it, so it asks for page 2 when refreshMode is 1.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class HomeListRefreshListener implements XListViewListener {
	final InstitutionHomeActivity activity;
	
	HomeListRefreshListener(InstitutionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refreshMode = 1;
		activity.loadMoreMode = 1;
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreMode = 2;
		activity.loadCourses(++activity.refreshMode);
	}
}
