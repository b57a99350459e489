/*
 * Callback for the home project-course request. verifyResult parses the data into
 * HomeFragment.projectCourses, and onResult swaps that list into projectAdapter.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.ResultCallback;

class ProjectCourseCallback implements ResultCallback {
	final HomeFragment home;
	
	ProjectCourseCallback(HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		// The list is parsed whatever the status. A parse exception returns false, and null data
		// sets the list to null.
		try {
			if (result.data != null) {
				home.projectCourses = JSON.parseArray(result.data, Course.class);
			} else {
				home.projectCourses = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		// Nothing changes for an empty or null list, so earlier items stay on screen.
		if (valid && home.projectCourses != null && home.projectCourses.size() > 0) {
			home.projectAdapter.clear();
			home.projectAdapter.prependItems(home.projectCourses);
			home.projectAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		return home.destroyed;
	}
}
