/*
 * Pages the institution list for the activity's defaultCityCode and areaName. Refresh sets
 * loadMoreMode to 1 and loads page 1. Load-more sets mode 2 and loads refreshMode after
 * incrementing it, so refreshMode 3 requests page 4.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InstitutionRefreshListener implements XListViewListener {
	final InstitutionListActivity activity;
	
	InstitutionRefreshListener(InstitutionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadMoreMode = 1;
		activity.loadList(1, activity.defaultCityCode, activity.areaName);
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreMode = 2;
		activity.loadList(++activity.refreshMode, activity.defaultCityCode, activity.areaName);
	}
}
