/*
 * Pages OkSortList's week rank: load more raises weekPage and then calls loadWeekRank, so page 1
 * moves to page 2; refresh only sets weekFooterState to 1 and starts no request.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class PicturesPagingListenerTwo implements XListViewListener {

    final OkSortList activity;

    PicturesPagingListenerTwo(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.weekFooterState = 1;
    }

    @Override
    public void onLoadMore() {
        activity.weekFooterState = 2;
        activity.weekPage++;
        activity.loadWeekRank(activity.weekPage);
    }
}
