/*
 * Applies a distance choice from the picker to the course list. The code becomes the city code,
 * the three known codes set a search radius, and the list is reset to page 1, reloaded and given
 * the chosen title.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CityPickListener;

/**
 * 按距离筛选回调
 */
class CourseDurationListener implements CityPickListener {

    final CourseListActivity activity;

    CourseDurationListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String title, int code) {
        if (StringUtil.isNotEmpty(title)) {
            activity.defaultCityCode = code;
            // Codes 101001, 101002 and 101003 set nearbyDistance to 5000, 10000 and 15000. Any
            // other code keeps the previous distance.
            if (code == 101001) {
                activity.nearbyDistance = 5000;
            } else if (code == 101002) {
                activity.nearbyDistance = 10000;
            } else if (code == 101003) {
                activity.nearbyDistance = 15000;
            }
            activity.defaultClassification = 2;
            activity.firstPage = 1;
            activity.adapter.clear();
            activity.loadCourses(activity.firstPage, activity.defaultCityCode, activity.typeId, activity.orderType);
            activity.nearbyTitle.setText(title);
        }
    }
}
