/*
 * Sets the mode that PlatformNoticeResponseCallback reads.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * 平台消息列表下拉刷新监听器
 */
class PlatformNoticeRefreshListener implements XListViewListener {
	final PlatformNoticeActivity activity;

	PlatformNoticeRefreshListener(PlatformNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh only sets mode 1. No request is sent from here.
		activity.pageSize = 1;
	}

	@Override
	public void onLoadMore() {
		activity.pageSize = 2;
		// Mode 2 means append. firstPage is raised before loading, so page 1 becomes a request for
		// page 2.
		activity.loadNotices(++activity.firstPage);
	}
}
