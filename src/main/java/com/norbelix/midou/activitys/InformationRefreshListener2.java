/*
 * Pages the institution information list. Refresh sets loadMoreMode and refreshMode to 1 and loads
 * page 1. Load-more sets mode 2 and loads refreshMode after incrementing it, so right after a
 * refresh it asks for page 2.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InformationRefreshListener2 implements XListViewListener {
	final InstitutionInformationListActivity activity;
	
	InformationRefreshListener2(InstitutionInformationListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadMoreMode = 1;
		activity.refreshMode = 1;
		activity.loadInformation(activity.refreshMode);
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreMode = 2;
		activity.loadInformation(++activity.refreshMode);
	}
}
