/*
 * Pages OkSortList's area rank through loadAreaRank: refresh reloads page 1 and load more fetches
 * the next page. footerState tells PicturesLoadCallbackFour whether to replace (1) or append (2)
 * the returned items.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class OkSortPagingListener implements XListViewListener {

    final OkSortList activity;

    OkSortPagingListener(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.footerState = 1;
        activity.initialPage = 1;
        activity.loadAreaRank(activity.initialPage);
    }

    @Override
    public void onLoadMore() {
        activity.footerState = 2;
        activity.initialPage++;
        activity.loadAreaRank(activity.initialPage);
    }
}
