/*
 * Drives paging for ShareList. ShareLoadCallback reads footerState to decide whether a reply
 * replaces the list or is appended to it.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class ShareListPagingListener implements XListViewListener {
	final ShareList shareList;

	ShareListPagingListener(ShareList list) {
		shareList = list;
	}

	/**
	 * 下拉刷新
	 * */
	@Override
	public void onRefresh() {
		shareList.footerState = 1; // 下拉刷新
		shareList.cuPage = 1;// 初始化
		// Refresh also resets worksType to 0, while load-more keeps the current one.
		shareList.worksType = 0;
		shareList.loadSharings(shareList.cuPage, null, null,
				shareList.worksType, null);
	}

	/**
	 * 上拉加载更多
	 * */
	@Override
	public void onLoadMore() {
		shareList.footerState = 2; // 上拉加载

		// The page is advanced before the request, so after page 1 this asks for page 2.
		shareList.cuPage = shareList.cuPage + 1;
		shareList.loadSharings(shareList.cuPage, null, null,
				shareList.worksType, null);
	}
}
