/*
 * Receives the course detail reply. verifyResult parses its data into the activity's course field,
 * and when the result counts as successful the activity fills its views.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.ResultCallback;

/**
 * 获取课程详细请求回调类
 */
class CourseDetailCallback implements ResultCallback {

    final CourseDetailActivity activity;

    CourseDetailCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        try {
            activity.course = result.getData(Course.class);
        } catch (Exception e) {
            // A parse failure reports the result as failed, so fillCourseInfo is not called.
            return false;
        }
        // The course is stored before the status check, so a non-zero status still leaves the
        // parsed data in the activity.
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        if (success) {
            activity.fillCourseInfo();
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed3;
    }

}
