/*
 * Turns pull-down and pull-up gestures on the fans list into fan requests. It sets the mode flag
 * that FansListCallback reads and the page counter it requests.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * 刷新接口
 */
class FansListRefreshListener implements XListViewListener {

    final FansListActivity activity;

    FansListRefreshListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh sets the mode and reloads from the first page.
        activity.defaultFooterState = 1;
        activity.firstPage = 1;
        activity.loadFans(activity.firstPage);
    }

    @Override
    public void onLoadMore() {
        activity.defaultFooterState = 2;
        // The counter is advanced before the request, so the first load-more asks for page 2.
        activity.firstPage++;
        activity.loadFans(activity.firstPage);
    }
}
