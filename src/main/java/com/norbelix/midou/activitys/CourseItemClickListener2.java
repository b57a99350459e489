/*
 * Opens the course detail screen for a tapped row of the institution home course list, passing the
 * course id and classification as strings.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Course;

class CourseItemClickListener2 implements AdapterView.OnItemClickListener {
	final InstitutionHomeActivity activity;
	
	CourseItemClickListener2(InstitutionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List rows sit one place after adapter indexes, so row 1 reads adapter item 0.
		Course course = (Course) activity.courseAdapter.getItem(position - 1);
		CourseDetailActivity.start(activity.activityContext, "" + course.getId(), "" + course.getClassification());
	}
}
