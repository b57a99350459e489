/*
 * Callback for the home free-trial course request. verifyResult parses the data into
 * HomeFragment.freeTrialCourses, and onResult swaps that list into freeTrialAdapter.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.ResultCallback;

class FreeTrialCourseCallback implements ResultCallback {
	final HomeFragment home;
	
	FreeTrialCourseCallback(HomeFragment home) {
		this.home = home;
	}
	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		// Parsing runs regardless of status. Bad data makes the result invalid, and null data
		// leaves the list null.
		try {
			if (result.data != null) {
				home.freeTrialCourses = JSON.parseArray(result.data, Course.class);
			} else {
				home.freeTrialCourses = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		// An empty or missing list keeps whatever the adapter already shows instead of clearing
		// it.
		if (valid && home.freeTrialCourses != null && home.freeTrialCourses.size() > 0) {
			home.freeTrialAdapter.clear();
			home.freeTrialAdapter.prependItems(home.freeTrialCourses);
			home.freeTrialAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		return home.destroyed;
	}
}
