/*
 * Receives the list's pull gestures. Refresh only sets loadType to 1 and loads nothing, while
 * load-more sets loadType to 2 and requests the next page of the current tab.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class PullRefreshListener implements XListViewListener {
		final CollectListFragment fragment;
		PullRefreshListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public void onRefresh() {
			fragment.loadType = 1;
		}

		public void onLoadMore() {
			fragment.loadType = 2;
			fragment.loadByType(fragment.currentType, ++fragment.pageIndex);
		}
	}
