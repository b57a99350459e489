/*
 * Maps the list's pull gestures to gift loads, using the activity's pageSize as the mode that
 * GiftListLoadCallback reads and firstPage as the current page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class GiftListPullListener implements XListViewListener {

    final GiftListActivity activity;

    GiftListPullListener(final GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageSize = 1;
        activity.firstPage = 1;
        activity.loadGifts(activity.firstPage);
    }

    @Override
    public void onLoadMore() {
        activity.pageSize = 2;
        // Load more advances the page before the request, so from page 1 the next call fetches
        // page 2.
        activity.firstPage++;
        activity.loadGifts(activity.firstPage);
    }

}
