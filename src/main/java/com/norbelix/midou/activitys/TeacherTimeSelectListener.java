/*
 * Applies a chosen city code to the teacher list and reloads it from page 1 in append mode; an
 * empty name is ignored.
 */
package com.norbelix.midou.activitys;

class TeacherTimeSelectListener implements com.norbelix.midou.dialog.CityPickListener
{
	final TeacherActivity owner;
	TeacherTimeSelectListener(TeacherActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void select(String name,int code)
	{
		if (com.base.util.StringUtil.isNotEmpty(name))
		{
			owner.defaultCityCode = code;

			// Only these three codes change nearbyDistance, to 5000, 10000 or 15000; any other
			// code keeps the previous distance.
			if (code == 101001)
			{
				owner.nearbyDistance = 5000;
			}
			else if (code == 101002)
			{
				owner.nearbyDistance = 10000;
			}
			else if (code == 101003)
			{
				owner.nearbyDistance = 15000;
			}

			owner.pageSize = 2;
			owner.currentPage = 1;
			owner.adapter.clear();
			owner.loadTeachers(owner.currentPage, owner.defaultCityCode, owner.filterWords);
			owner.nearbyTitleView.setText(name);
		}
	}
}
