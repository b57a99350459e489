/*
 * Pull-to-refresh clears the info list filter (footerState 1, typeId -1, authorId null) and loads
 * page 1, then sets currentPage back to 1. Load-more sets footerState 2 and loads the next page,
 * so currentPage 3 requests page 4.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InformationPullLoadListener implements XListViewListener {
	final InformationPithyActivity activity;
	
	InformationPullLoadListener(InformationPithyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.footerState = 1;
		activity.typeId =-1;
		activity.authorId = null;
		activity.loadInfoList(1, activity.typeId);
		activity.currentPage = 1; 
	}

	@Override
	public void onLoadMore() {
		activity.footerState = 2;
		activity.loadInfoList(++activity.currentPage, activity.typeId);
	}
}
