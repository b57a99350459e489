/*
 * Opens the sign-up list activity for one course when CourseAdapter's button is tapped, passing
 * the adapter's context and the course id turned into a string.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.SeeSignUpListActivity;
import com.norbelix.midou.entitys.Course;

/**
 * 点击查看报名
 */
 class SignUpClickListener implements View.OnClickListener {
	final CourseAdapter adapter;
	final Course course;

	SignUpClickListener(CourseAdapter adapter, Course course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {

		SeeSignUpListActivity.start(adapter.context,""+course.getId());


	}
}
