/*
 * Maps pull-to-refresh to a reload of page 1 in loadMode 1, and load-more to the next talentPage
 * in loadMode 2.
 */
package com.norbelix.midou.activitys;

class PagedRefreshListener implements com.norbelix.midou.widgets.XListViewListener
{
	final ShareFragment owner;
	PagedRefreshListener(ShareFragment fragment)
	{
		owner=fragment;
	}

	@Override
	public void onRefresh()
	{
		owner.loadMode = 1;
		owner.loadTalentList(1);
	}

	@Override
	public void onLoadMore()
	{
		owner.loadMode = 2;
		// Incremented before the call, so from page 1 the first load-more requests page 2.
		owner.talentPage++;
		owner.loadTalentList(owner.talentPage);
	}
}
