/*
 * Paging listener for the works list. Pull-to-refresh does nothing, and load-more requests the
 * next page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * <pre>
 *     选择评论作品下拉刷新监听器
 *      
 * </pre>
 */
class CommentWorksPagingListener implements XListViewListener {
	final SelectWorksToCommenActivity activity;

	CommentWorksPagingListener(SelectWorksToCommenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.pageState = 2;
		// pageState 2 tells UnassessedWorksCallback to append. The page counter is raised before
		// the request, so page 1 becomes a request for page 2.
		activity.loadUnassessedWorks(++activity.currentPage);
	}
}
