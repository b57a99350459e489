/*
 * Sets the columnCount mode that TeacherDetailCallback reads. Refresh only sets it to 1. Load-more
 * sets 2, advances startPage and requests that page of works.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class TeacherDetailPagingListener
        implements XListViewListener {
    final TeacherDetailActivity activity;

    TeacherDetailPagingListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.columnCount = 1;
    }

    @Override
    public void onLoadMore() {
        this.activity.columnCount = 2;
        this.activity.startPage++;
        this.activity.loadWorks(this.activity.startPage);
    }
}
