/*
 * Pull listener for NamingActivityList. Its pageSize field holds the mode that
 * NamingListResponseHandler reads: 1 for refresh and 2 for load more.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class NamingListPageListener implements XListViewListener {
    private final NamingActivityList activity;

    NamingListPageListener(NamingActivityList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageSize = 1;
    }

    @Override
    public void onLoadMore() {
        activity.pageSize = 2;
        // Advances to the next page number before loading it; for example, from page 1 the request
        // is for page 2.
        activity.currentPage++;
        activity.loadPage(activity.currentPage);
    }
}
