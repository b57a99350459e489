/*
 * Applies a category picked in the course dialog to the course list. It stores the type id,
 * restarts paging at page 1 in load-more mode, empties the adapter, requests courses again and
 * shows the chosen title.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CoursePickListener;

class CourseCategoryListener implements CoursePickListener {

    final CourseListActivity activity;

    CourseCategoryListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String title, int recourseCode) {
        if (StringUtil.isNotEmpty(title)) {
            // Code 100000 becomes type id 0. Any other code is used as the type id itself.
            if (recourseCode == 100000) {
                activity.typeId = 0;
            } else {
                activity.typeId = recourseCode;
            }
            activity.defaultClassification = 2;
            activity.firstPage = 1;
            activity.adapter.clear();
            activity.loadCourses(activity.firstPage, activity.defaultCityCode, activity.typeId, activity.orderType);
            activity.typeTitle.setText(title);
        }
    }
}
