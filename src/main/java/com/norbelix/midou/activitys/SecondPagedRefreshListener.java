/*
 * Sets listMode for the teacher list: refresh only records mode 1 and requests nothing, while
 * load-more advances teacherPage and searches that page.
 */
package com.norbelix.midou.activitys;

class SecondPagedRefreshListener implements com.norbelix.midou.widgets.XListViewListener
{
	final ShareFragment owner;
	SecondPagedRefreshListener(ShareFragment fragment)
	{
		owner=fragment;
	}
	
	@Override
	public void onRefresh()
	{
		owner.listMode = 1;
	}

	@Override
	public void onLoadMore()
	{
		owner.listMode = 2;
		owner.teacherPage++;
		owner.searchUsers(owner.teacherPage);
	}
}
