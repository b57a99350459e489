/*
 * Drives paging for the teacher list. Refresh sets columnCount to 1, resets startPage and reloads
 * page 1. Load-more sets 2, advances startPage and loads that page. TeacherListCallback2 then uses
 * columnCount to decide between replacing and appending.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class TeacherListPagingListener
        implements XListViewListener {
    final TeacherListActivity activity;

    TeacherListPagingListener(TeacherListActivity teacherListActivity) {
        this.activity = teacherListActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.columnCount = 1;
        // Refresh always requests page 1 and resets startPage to match.
        this.activity.startPage = 1;
        this.activity.loadTeachers(1);
    }

    @Override
    public void onLoadMore() {
        this.activity.columnCount = 2;
        this.activity.startPage++;
        this.activity.loadTeachers(this.activity.startPage);
    }
}
