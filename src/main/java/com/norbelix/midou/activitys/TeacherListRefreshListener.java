/*
 * Pull-to-refresh and load-more hooks for the teacher list, where refreshMode doubles as the
 * current page number.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class TeacherListRefreshListener implements XListViewListener {
    final InstitutionTeacherListActivity activity;

    TeacherListRefreshListener(InstitutionTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //刷新
        activity.loadMoreMode = 1;
        // Refresh always restarts at page 1, so later load-more calls count up from there.
        activity.refreshMode = 1;
        activity.loadTeachers(1);
    }

    @Override
    public void onLoadMore() {
        //加载更多
        activity.loadMoreMode = 2;
        // The pre-increment requests the next page: after a refresh sets it to 1, the first
        // load-more asks for page 2.
        activity.loadTeachers(++activity.refreshMode);
    }
}
