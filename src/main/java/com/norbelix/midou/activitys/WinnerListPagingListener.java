/*
 * Turns XListView paging callbacks into WinnerList requests: load more sets footerState 2,
 * advances firstPage and loads that page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class WinnerListPagingListener implements XListViewListener {

    final WinnerList list;

    WinnerListPagingListener(WinnerList winnerlist) {
        this.list = winnerlist;
    }

    @Override
    public void onLoadMore() {
        list.footerState = 2;
        WinnerList winnerlist = list;
        int i = 1 + winnerlist.firstPage;
        winnerlist.firstPage = i;
        list.loadPage(i);
    }

    @Override
    public void onRefresh() {
        // A refresh only sets footerState 1 and requests no page.
        list.footerState = 1;
    }
}
