/*
 * Pull listener for NamingActivityWorks. pageSize stores the mode (1 for refresh, 2 for load more)
 * and currentPage stores the page to request.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class NamingWorksPageListener implements XListViewListener {
    private final NamingActivityWorks activity;

    NamingWorksPageListener(NamingActivityWorks activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageSize = 1;
        // Refresh restarts from page 1, while load more increments the page, for example from 1 to
        // 2, before calling loadImagePage.
        activity.currentPage = 1;
        activity.loadImagePage(activity.currentPage);
    }

    @Override
    public void onLoadMore() {
        activity.pageSize = 2;
        activity.currentPage++;
        activity.loadImagePage(activity.currentPage);
    }

}
