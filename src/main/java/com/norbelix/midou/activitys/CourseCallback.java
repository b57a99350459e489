/*
 * Loads a teacher profile for the institution introduce screen. verifyResult parses the response
 * data into activity.teacher before it checks the status, and onResult calls bindTeacher only on
 * success, so binding reads the field that verification set.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.util.ResultCallback;

class CourseCallback implements ResultCallback {
	final InstitutionIntroduceActivity activity;
	
	CourseCallback(InstitutionIntroduceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		if (success) {
			activity.bindTeacher();
		}
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		try {
			// A parse exception rejects the result even when the status is 0. Otherwise only
			// status 0 passes.
			activity.teacher = result.getData(TeacherPersonalHobbies.class);
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String input, Object extra) {
		return activity.destroyed2;
	}
}
