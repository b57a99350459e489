/*
 * Handles pull gestures on the home screen's works list; refresh does nothing, and load more sets
 * defaultPage to 2 and fetches the next page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class MyHomePullListener implements XListViewListener
	{

		final MyHomeActivity activity;

		MyHomePullListener(MyHomeActivity activity)
			{
				this.activity = activity;
			}

		@Override
		public void onRefresh()
			{
			}

		@Override
		public void onLoadMore()
			{
				activity.defaultPage = 2;
				// currentPage is bumped before loadWorks, so page 1 becomes 2.
				activity.loadWorks(++activity.currentPage);
			}
	}
