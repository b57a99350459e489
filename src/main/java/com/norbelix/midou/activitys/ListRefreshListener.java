/*
 * Handles paging for the fragment's boutique shop list. boutiqueLoadMode tells BoutiqueCallback
 * whether to replace (1) or append (2) the rows it receives.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class ListRefreshListener implements XListViewListener {

    final GiftFragment host;

    ListRefreshListener(GiftFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to the first page and reloads it.
        host.boutiqueLoadMode = 1;
        host.boutiquePage = 1;
        host.loadShopList(host.boutiquePage);
    }

    @Override
    public void onLoadMore() {
        //页数加1
        host.boutiqueLoadMode = 2;
        // Each load-more advances one page from the last one requested, so page 1 is followed by
        // page 2.
        host.boutiquePage = host.boutiquePage + 1;
        host.loadShopList(host.boutiquePage);
    }
}
