/*
 * Pages the teacher list. A refresh sets refresh mode and reloads page 1. A load-more increments
 * teacherPage before searching, so successive calls ask for pages 2, 3 and so on.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class TeacherRefreshListener implements XListViewListener {
	@Override
	public void onRefresh() {
		this.fragment.teacherMode = 1;
		this.fragment.teacherPage = 1;
		this.fragment.searchTeachers(1);
	}

	@Override
	public void onLoadMore() {
		this.fragment.teacherMode = 2;
		this.fragment.searchTeachers(++this.fragment.teacherPage);

	}
	
	final InformationFragment fragment;
	
	TeacherRefreshListener(InformationFragment fragment2)
	{
	    this.fragment = fragment2;
	}

}
