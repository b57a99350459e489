package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * 刷新接口
 */
class FansListRefreshListener implements XListViewListener {

    final FansListActivity activity;

    FansListRefreshListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh only sets the mode; it starts no request itself.
        activity.defaultFooterState = 1;
    }

    @Override
    public void onLoadMore() {
        activity.defaultFooterState = 2;
        // The page is bumped before loading, so the first pull-up asks for page 2.
        activity.firstPage++;
        activity.loadFans(activity.firstPage);
    }
}
