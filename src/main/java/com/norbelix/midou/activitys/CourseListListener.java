/*
 * Maps the course list's pull gestures to requests: refresh reloads page 1 in mode 1, and load
 * more moves to the next page in mode 2.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class CourseListListener implements XListViewListener
	{

		final MyCollectFragment owner;

		CourseListListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onRefresh()
			{
				owner.coursePage = 1;
				owner.courseLoadMode = 1;
				owner.loadCourses(owner.coursePage);
			}

		@Override
		public void onLoadMore()
			{
				owner.courseLoadMode = 2;
				// The page counter is bumped before the call, so page 2 follows page 1.
				owner.loadCourses(++owner.coursePage);
			}
	}
