/*
 * Refresh and load-more handler for the information list. Each action sets the activity's
 * loadMorePage mode flag, which NamingInformationListCallback reads, moves the refreshPage
 * counter, and calls loadInformations with that page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InformationListRefreshListener implements XListViewListener {
    final NamingInformationListActivity activity;

    InformationListRefreshListener(NamingInformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh sets the mode, resets to the first page and requests it.
        activity.loadMorePage = 1;
        activity.refreshPage = 1;
        activity.loadInformations(activity.refreshPage);
    }

    @Override
    public void onLoadMore() {
        // Load more uses mode 2 and the next page number; for example, page 1 becomes page 2.
        activity.loadMorePage = 2;
        activity.refreshPage++;
        activity.loadInformations(activity.refreshPage);
    }
}
