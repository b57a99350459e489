/*
 * Drives paging of the host's message list. Only load-more acts: it sets defaultTab to 2, which
 * MessageCallback treats as append, and requests the next mailPage. Pull-to-refresh does nothing
 * here.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class CopyInstitutionLoadMoreListener implements XListViewListener {

    final CopyInstitutionHomeActivity host;

    CopyInstitutionLoadMoreListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        //页数加1
        host.defaultTab = 2;
        host.mailPage = host.mailPage + 1;
        host.loadTalkPage(host.mailPage);
    }
}
