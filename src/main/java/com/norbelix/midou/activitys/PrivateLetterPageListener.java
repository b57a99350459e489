/*
 * Pull listener for MyPrivateLetterActivity. Load more sets defaultPage to 2, advances currentPage
 * and loads that page; refresh does nothing here.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class PrivateLetterPageListener implements XListViewListener {
    private final MyPrivateLetterActivity activity;

    PrivateLetterPageListener(MyPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // PrivateLetterResponseHandler reads defaultPage 2 as append mode.
        activity.defaultPage = 2;
        activity.currentPage++;
        activity.loadMessages(activity.currentPage);
    }
}
