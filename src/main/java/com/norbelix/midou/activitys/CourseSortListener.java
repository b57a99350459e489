/*
 * Applies a sort order picked in the dialog. The code becomes orderType, and paging restarts at
 * page 1 in load-more mode with an emptied adapter. Courses are then requested again and the
 * chosen title is shown.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CoursePickListener;

/**
 * 排序回调
 */
class CourseSortListener implements CoursePickListener {

    final CourseListActivity activity;

    CourseSortListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String title, int recourseCode) {
        // An empty title leaves every field and the list untouched.
        if (StringUtil.isNotEmpty(title)) {
            activity.orderType = recourseCode;
            activity.defaultClassification = 2;
            activity.firstPage = 1;
            activity.adapter.clear();
            activity.loadCourses(activity.firstPage, activity.defaultCityCode, activity.typeId, activity.orderType);
            activity.orderTitle.setText(title);
        }
    }
}
