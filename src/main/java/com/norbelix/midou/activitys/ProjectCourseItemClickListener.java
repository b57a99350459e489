/*
 * Opens the course detail screen for a tapped project course, passing its id and classification as
 * text; for example, id 3 becomes "3".
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Course;

class ProjectCourseItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment home;

	ProjectCourseItemClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Course c = (Course) this.home.projectAdapter.getItem(position);
		CourseDetailActivity.start(this.home.context, "" + c.getId(), "" + c.getClassification());
	}
}
