/*
 * Selects the pager page for its tab. The pager's page listener then moves the cursor, recolors
 * the tabs and loads an empty page.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class TabClickListener5 implements View.OnClickListener
	{
		private int tabIndex;
		final MyCollectFragment owner;

		public TabClickListener5(MyCollectFragment owner,int index)
			{
				this.owner =  owner;
				this.tabIndex = index;
			}

		public void onClick(View v)
			{
				owner.viewPager.setCurrentItem(tabIndex);
			}
	}
