/*
 * Drives paging for InformationListActivity. A refresh resets nextPage and currentPage to 1 and
 * loads page 1. A load-more sets nextPage to 2 and increments currentPage before loading it, so
 * repeated load-mores ask for pages 2, 3, 4 and so on.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InfoListRefreshListener implements XListViewListener
{
    // nextPage: 1 refresh, 2 load more
    @Override
    public void onRefresh()
    {
        this.activity.nextPage = 1;
        this.activity.currentPage = 1;
        this.activity.loadList(activity.currentPage);
    }


    @Override
    public void onLoadMore()
    {
        this.activity.nextPage = 2;
        this.activity.loadList(++this.activity.currentPage);
    }

    final InformationListActivity activity;

    InfoListRefreshListener(InformationListActivity informationListActivity)
    {
        this.activity = informationListActivity;
    }
}
