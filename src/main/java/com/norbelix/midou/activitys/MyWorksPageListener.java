/*
 * Pull listener for MyWorksActivity's list. Refresh sets firstPage to 1; load more sets it to 2,
 * advances currentPage and loads that page. MyWorksResponseHandler reads firstPage to decide
 * between replacing and appending.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class MyWorksPageListener implements XListViewListener {
    private final MyWorksActivity activity;

    MyWorksPageListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstPage = 1;
    }

    @Override
    public void onLoadMore() {
        activity.firstPage = 2;
        activity.currentPage++;
        activity.loadWorks(activity.currentPage);
    }
}
