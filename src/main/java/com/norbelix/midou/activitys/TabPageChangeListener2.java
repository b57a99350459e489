/*
 * Reacts to a page change on CopyInstitutionHomeActivity's pager. It builds a horizontal
 * TranslateAnimation, records the new page in informationPage and refreshes the tabs. It then
 * loads pages 0, 2 or 3 only if their adapter is still empty.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
		final CopyInstitutionHomeActivity activity;

		public TabPageChangeListener2(CopyInstitutionHomeActivity activity) {
			this.activity = activity;
		}

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
			// Each x is currentPage * index - currentPage, with the start computed from the old
			// index before informationPage is overwritten; with currentPage 100, moving from page
			// 1 to page 2 gives 0 to 100.
			Animation animation = new TranslateAnimation((float)(this.activity.currentPage * this.activity.informationPage - this.activity.currentPage), (float)(this.activity.currentPage * position - this.activity.currentPage), 0.0F, 0.0F);
			this.activity.informationPage = position;
			animation.setFillAfter(true);
			animation.setDuration(0L);
			this.activity.updateTabs(this.activity.informationPage);
			// Page 1 has no case, so selecting it loads nothing.
			switch(this.activity.informationPage) {
			case 0:
				if(this.activity.informationAdapter.getCount() < 1) {
					this.activity.footerState = 2;
					this.activity.loadInformationList(this.activity.startPage);
				}
				break;
			case 2:
				if(this.activity.teacherAdapter.getCount() < 1) {
					// sharePage 2 makes InstitutionListCallback append the first teacher page to
					// the empty adapter.
					this.activity.sharePage = 2;
					this.activity.teacherList.setFooterState(2);
					this.activity.loadUserByType(this.activity.defaultPage);
				}
				break;
			case 3:
				if(this.activity.mailAdapter.getCount() < 1) {
					this.activity.defaultTab = 2;
					this.activity.loadTalkPage(this.activity.mailPage);
				}
			}


		}
	}
