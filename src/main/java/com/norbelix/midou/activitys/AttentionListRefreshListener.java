package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * Refresh sets pageSize to 1 and reloads from the first page. Load-more sets it to 2 and requests the next page, incrementing
 * page first.
 */
class AttentionListRefreshListener implements XListViewListener {
    
    final AttentionListActivity activity;
    
    /**
     * Constructor with activity.
     * 
     * @param activity
     *            The activity instance which binded to this listener.
     */
    AttentionListRefreshListener(AttentionListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.pageSize = 1;
        activity.page = 1;
        activity.loadPage(activity.page);
    }
    
    @Override
    public void onLoadMore() {
        activity.pageSize = 2;
        
        activity.loadPage(++activity.page);
    }
    
}
