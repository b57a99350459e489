/*
 * Turns refresh and load-more gestures into NearbyActivity paging state.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class NearbyPagingListener implements XListViewListener
{

    final NearbyActivity activity;

    NearbyPagingListener(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.footerState = 1;
        activity.page = 1;
    }

    @Override
    public void onLoadMore() {
        // Load more raises the page before fetching, so from page 1 it requests page 2; onRefresh
        // only resets state and starts no request itself.
        activity.footerState = 2;
        activity.page++;
        activity.loadNearbyUsers(activity.page);
    }
}
