/*
 * Drives TopicList paging from the XListView: each callback sets footerState, which
 * TopicListCallback reads, and then loads a page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class TopicListPagingListener implements XListViewListener {

    final TopicList list;

    TopicListPagingListener(TopicList topiclist) {
        this.list = topiclist;
    }

    @Override
    public void onLoadMore() {
        list.footerState = 2;
        TopicList topiclist = list;
        int i = 1 + topiclist.firstPage;
        topiclist.firstPage = i;
        list.loadPage(i);
    }

    @Override
    public void onRefresh() {
        list.footerState = 1;
        TopicList topiclist = list;
        // Refresh resets firstPage to 1, so the next load-more requests page 2.
        list.firstPage = 1;
        topiclist.loadPage(1);
    }
}
