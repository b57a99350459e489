/*
 * Sets the mode that InfoListCallback reads. Refresh only sets expertType to 1. Load-more sets it
 * to 2, advances institutionType, which serves as the page number, and requests that page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InfoListPullListener
        implements XListViewListener {
    final ThirdPartyInformationListActivity activity;

    InfoListPullListener(ThirdPartyInformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.expertType = 1;
    }

    @Override
    public void onLoadMore() {
        this.activity.expertType = 2;
        this.activity.institutionType += 1;
        this.activity.loadInformationList(this.activity.institutionType);
    }
}
