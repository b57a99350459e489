/*
 * Moves the view pager to this tab's index when the tab is clicked; loading for the newly selected
 * page happens in TabPageChangeListener2.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class TabClickListener2 implements View.OnClickListener {
		final CopyInstitutionHomeActivity activity;
		private int tabIndex;

		public TabClickListener2(CopyInstitutionHomeActivity activity, int tabIndex) {
			this.activity = activity;
			this.tabIndex = tabIndex;
		}

		public void onClick(View view) {
			this.activity.viewPager.setCurrentItem(this.tabIndex);
		}
	}
