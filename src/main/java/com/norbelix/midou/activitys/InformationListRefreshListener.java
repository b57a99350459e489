package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InformationListRefreshListener implements XListViewListener {
    final NamingInformationListActivity activity;

    InformationListRefreshListener(NamingInformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh only sets the mode. No request is started here.
        activity.loadMorePage = 1;
    }

    @Override
    public void onLoadMore() {
        // Load-more increments refreshPage before requesting that page.
        activity.loadMorePage = 2;
        activity.refreshPage++;
        activity.loadInformations(activity.refreshPage);
    }
}
