/*
 * Opens the course detail screen for a tapped list row and passes the course id and classification
 * as strings.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Course;

// listview点击
class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final CourseListActivity activity;

    CourseItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so row 1 opens adapter item 0.
        Course course = (Course) activity.adapter.getItem(position - 1);
        CourseDetailActivity.start(activity.context, course.getId() + "", course.getClassification() + "");
    }
}
