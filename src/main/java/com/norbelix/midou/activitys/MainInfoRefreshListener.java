/*
 * Pages the fragment's information list. A refresh clears the author filter, so page 1 is the
 * unfiltered list. A load-more keeps the filter and increments infoPage before requesting it.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class MainInfoRefreshListener implements XListViewListener {
	@Override
	public void onRefresh() {

		this.fragment.infoMode = 1;
		this.fragment.authorType = -1;
		this.fragment.authorId = null;

		this.fragment.loadInformations(1);
		this.fragment.infoPage = 1;
	}

	@Override
	public void onLoadMore() {
		this.fragment.infoMode = 2;
		this.fragment.loadInformations(++this.fragment.infoPage);
	}
	
	final InformationFragment fragment;
	
	MainInfoRefreshListener(InformationFragment fragment2)
	{
	    this.fragment = fragment2;
	}
}
