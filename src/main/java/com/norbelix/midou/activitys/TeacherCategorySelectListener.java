/*
 * Applies a chosen course category to the teacher list: an empty name is ignored, otherwise the
 * filter is set and the list is cleared and reloaded from page 1.
 */
package com.norbelix.midou.activitys;

class TeacherCategorySelectListener implements com.norbelix.midou.dialog.CoursePickListener
{
	final TeacherActivity owner;
	TeacherCategorySelectListener(TeacherActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void select(String name,int code)
	{
		if (com.base.util.StringUtil.isNotEmpty(name))
		{
			// 100000 stands for "all courses", so no filter is applied
			if (code == 100000)
			{
				owner.cityCodeFilter = 0;
				owner.filterWords = "";
			}
			else
			{
				owner.cityCodeFilter = code;
				owner.filterWords = name;
			}

			// Mode 2 makes TeacherListCallback append to the cleared adapter.
			owner.pageSize = 2;
			owner.currentPage = 1;
			owner.adapter.clear();
			owner.loadTeachers(owner.currentPage, owner.defaultCityCode, owner.filterWords);
			owner.typeTitleView.setText(name);
		}
	}
}
