/*
 * Handles pull-to-refresh and load-more for the host's information list. footerState tells
 * InformationCallback whether to replace (1) or append (2), and startPage tracks the page to
 * request.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class InformationRefreshListener implements XListViewListener {

    final CopyInstitutionHomeActivity host;


    InformationRefreshListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onRefresh() {
        host.footerState = 1;
        // A refresh restarts at page 1. A load-more requests startPage plus one, so page 2 is
        // followed by page 3.
        host.startPage = 1;
        host.loadInformationList(host.startPage);
    }

    @Override
    public void onLoadMore() {
        //页数加1
        host.footerState = 2;
        host.startPage = host.startPage + 1;
        host.loadInformationList(host.startPage);
    }
}
