/*
 * Handles one page of the course list. verifyResult parses the data into activity.courses.
 * onResult reads activity.defaultClassification, which the refresh and filter listeners set before
 * loadCourses, to decide whether to replace or append the adapter's items and which footer state
 * to show.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * 获取课程列表请求回调
 */
class CourseListCallback implements ResultCallback {

    final CourseListActivity activity;
    /**
     * Page this request was made for. It tells an empty later page apart from an empty first page.
     */
    final int page;

    CourseListCallback(CourseListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        try {
            if (result.data != null) {
                activity.courses = JSON.parseArray(result.data, Course.class);
            } else {
                // Null data clears courses, so the previous batch is not appended a second time.
                activity.courses = null;
            }
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        if (success) {
            // 下拉刷新
            if (activity.defaultClassification == 1) {
                // Mode 1 replaces the whole list. An empty batch leaves the list empty and sets
                // footer state 3.
                if (activity.courses != null && activity.courses.size() > 0) {
                    activity.adapter.clear();
                    activity.adapter.prependItems(activity.courses);
                } else {
                    activity.adapter.clear(); // 清除已有的数据
                    activity.courseListView.setFooterState(3);
                }
                activity.courseListView.stopRefresh();
            } else if (activity.defaultClassification == 2) {// 上拉加载更多
                // A batch of at least AppConstants.maxRetries items keeps load-more open. A
                // shorter non-empty batch is appended and sets footer state 4, and so does an
                // empty batch after page 1.
                if (activity.courses != null && activity.courses.size() >= AppConstants.maxRetries) {
                    activity.adapter.addAll(activity.courses);
                    activity.courseListView.stopLoadMore();
                } else if ((activity.courses != null && activity.courses.size() > 0)
                        && (activity.courses.size() < AppConstants.maxRetries)) {
                    activity.adapter.addAll(activity.courses);
                    activity.courseListView.setFooterState(4);
                } else if ((activity.courses == null || activity.courses.size() == 0) && page > 1) {
                    activity.courseListView.setFooterState(4);
                } else {
                    // 第一页就没有数据
                    activity.courseListView.setFooterState(3);
                }
            }
        } else {
            // A failed or unparsed reply sets footer state 3 and leaves the adapter's items alone.
            activity.courseListView.setFooterState(3);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed2;
    }
}
