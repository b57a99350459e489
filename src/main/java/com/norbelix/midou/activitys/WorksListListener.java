package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class WorksListListener implements XListViewListener
	{

		final MyHomeActivity activity;

		WorksListListener(MyHomeActivity activity)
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
				// Mode 2 means append. The page counter advances before loadWorks is called.
				activity.currentMode = 2;
				activity.loadWorks(++activity.page);
			}
	}
