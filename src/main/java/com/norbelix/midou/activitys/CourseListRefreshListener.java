/*
 * Turns the list's pull-down and pull-up gestures into course requests, sharing the activity's
 * page counter and mode flag with CourseListCallback.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

/**
 * 刷新接口
 */
class CourseListRefreshListener implements XListViewListener {

    final CourseListActivity activity;

    CourseListRefreshListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh resets the page and mode, then requests the first page again.
        activity.firstPage = 1;
        activity.defaultClassification = 1; // 下拉时设置默认的类型是第一次加载数据，用于处理回调函数
        activity.loadCourses(activity.firstPage, activity.defaultCityCode, activity.typeId, activity.orderType);
    }

    @Override
    public void onLoadMore() {
        // Mode 2 makes the callback append. The counter is advanced before the request, so the
        // first load-more asks for page 2.
        activity.defaultClassification = 2;// 上拉设置为第二次加载数据
        activity.firstPage++;
        activity.loadCourses(activity.firstPage, activity.defaultCityCode, activity.typeId, activity.orderType);
    }
}
