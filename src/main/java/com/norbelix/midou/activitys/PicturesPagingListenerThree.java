/*
 * Pages OkSortList's age rank: load more raises agePage and then calls loadAgeRank, so page 1
 * moves to page 2; refresh only sets ageFooterState to 1 and starts no request.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class PicturesPagingListenerThree implements XListViewListener {

    final OkSortList activity;

    PicturesPagingListenerThree(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.ageFooterState = 1;
    }

    @Override
    public void onLoadMore() {
        activity.ageFooterState = 2;
        activity.agePage++;
        activity.loadAgeRank(activity.agePage);
    }
}
