/*
 * Drives paging of the competition list by setting the activity's mode and page before each
 * loadActivityList call: refresh restarts at page 1 in mode 1, and load more advances one page in
 * mode 2.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class CompetitionPagingListener implements XListViewListener {
	
	final CompetitionAwardActivity activity;
	
	CompetitionPagingListener(CompetitionAwardActivity l){
		this.activity = l;
	}

	@Override
	public void onRefresh() {
		activity.pageSize = 1;
		activity.currentPage = 1;
		activity.loadActivityList(activity.currentPage);
	}

	@Override
	public void onLoadMore() {
		activity.pageSize = 2;
		activity.currentPage += 1;
		activity.loadActivityList(activity.currentPage);
	}

}
