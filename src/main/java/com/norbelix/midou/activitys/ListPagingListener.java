/*
 * Handles paging for the host's user list by type. A refresh resets both sharePage and defaultPage
 * to 1 and loads page 1. A load-more sets sharePage to 2 and loads the next defaultPage.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class ListPagingListener implements XListViewListener {
    final CopyInstitutionHomeActivity host;

    ListPagingListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onRefresh() {
        host.sharePage = 1;
        host.defaultPage = 1;
        host.loadUserByType(host.sharePage);
    }

    @Override
    public void onLoadMore() {
        //页数加1
        host.sharePage = 2;
        // defaultPage counts the pages requested, so the first load-more after a refresh asks for
        // page 2 and the next for page 3.
        host.defaultPage = host.defaultPage + 1;
        host.loadUserByType(host.defaultPage);
    }
}
