/*
 * Paging listener for GiftFragment's present list: load more sets mode 2, advances presentPage and
 * requests that page, while refresh only records mode 1.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class CompetitionPullListener implements XListViewListener {

	final GiftFragment fragment;

	CompetitionPullListener(
			GiftFragment l) {
		this.fragment = l;
	}

	@Override
	public void onRefresh() {
		fragment.presentLoadMode = 1;
	}

	@Override
	public void onLoadMore() {
		fragment.presentLoadMode = 2;
		fragment.presentPage += 1;
		fragment.loadPresentBatches(fragment.presentPage);
	}

}
