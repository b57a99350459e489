/*
 * Turns pull-down and pull-up gestures on the gift exchange list into log requests.
 * defaultPageSize holds the mode: 1 for refresh, 2 for load more.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * 刷新接口
 */
class GiftExchangeRefreshListener implements XListViewListener {

    final GiftExchangeListActivity activity;

    GiftExchangeRefreshListener(GiftExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.defaultPageSize = 1;
        activity.firstPage = 1;
        activity.loadExchangeLog(activity.firstPage);
    }

    @Override
    public void onLoadMore() {
        activity.defaultPageSize = 2;
        // The counter is advanced first, so the first load-more asks for page 2.
        activity.firstPage++;
        activity.loadExchangeLog(activity.firstPage);
    }
}
