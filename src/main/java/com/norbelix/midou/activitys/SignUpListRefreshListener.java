/*
 * Paging listener for the sign-up list. It sets pageLimit as the mode that
 * SignUpListResponseCallback reads.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * <pre>
 *     报名下拉加载监听器
 *      
 * </pre>
 */
class SignUpListRefreshListener implements XListViewListener {
	final SeeSignUpListActivity activity;

	SignUpListRefreshListener(SeeSignUpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageLimit = 1;
		// Refresh restarts paging at page 1 before reloading.
		activity.currentPage = 1;
		activity.loadUsers(activity.currentPage);
	}

	@Override
	public void onLoadMore() {
		activity.pageLimit = 2;
		// Load-more raises currentPage before the request, so page 1 becomes a request for page 2.
		activity.loadUsers(++activity.currentPage);
	}
}
