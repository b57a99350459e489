/*
 * Pages OkSortList's month rank: load more raises areaPage and then calls loadMonthRank, so page 1
 * moves to page 2; refresh only sets areaFooterState to 1 and starts no request.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class PicturesPagingListener implements XListViewListener {

    final OkSortList activity;

    PicturesPagingListener(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.areaFooterState = 1;
    }

    @Override
    public void onLoadMore() {
        activity.areaFooterState = 2;
        activity.areaPage++;
        activity.loadMonthRank(activity.areaPage);
    }

}
