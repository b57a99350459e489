/*
 * Switches TeacherListCallback between modes: refresh only sets pageSize to 1 without requesting,
 * while load-more sets 2, advances currentPage and loads it.
 */
package com.norbelix.midou.activitys;

class TeacherRefreshListener2 implements com.norbelix.midou.widgets.XListViewListener
{
	final TeacherActivity owner;
	TeacherRefreshListener2(TeacherActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void onRefresh()
	{
		owner.pageSize = 1;
	}

	@Override
	public void onLoadMore()
	{
		owner.pageSize = 2;
		owner.currentPage++;
		owner.loadTeachers(owner.currentPage, owner.defaultCityCode, owner.filterWords);
	}
}
