/*
 * On each page selection in an InformationFragment pager, it records and highlights the new tab
 * and dismisses any open share popup. It then fills the selected page only if that page's adapter
 * is empty. Page 0 loads information page infoPage. Page 1 fills the types from
 * AppState.shareTypes when that list holds at least two entries, and fetches them otherwise. Page
 * 2 searches teachers page teacherPage.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.norbelix.midou.util.AppState;

/**
 * 页卡切换监听器
 */
public class SlidingTabPageListener implements ViewPager.OnPageChangeListener {
	final InformationFragment owner;
	
	public SlidingTabPageListener(InformationFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// The start value uses the old currentTab, read before it is overwritten below. With a
		// loadedPages of 100, going from tab 1 to tab 2 runs from 0 to 100.
		Animation animation = new TranslateAnimation(
				owner.loadedPages *owner.currentTab- owner.loadedPages,
				owner.loadedPages * arg0 - owner.loadedPages, 0, 0);
		owner.currentTab = arg0;
		animation.setFillAfter(true);
		animation.setDuration(0);
		owner.selectTab(owner.currentTab);
		if (owner.sharePopup != null) {
			owner.sharePopup.dismiss();
		}
		switch(owner.currentTab){
			case 0:
				if(owner.informationAdapter.getCount()<1){
					// infoMode and teacherMode are set to 2 before the request, the same mode the
					// footer state 2 shown here pairs with.
					owner.infoMode = 2;
					owner.informationList.setFooterState(2);
					owner.loadInformations(owner.infoPage);
				}
				break;
			case 1:
				if(owner.typeAdapter.getCount()<1){
					owner.typeList.setFooterState(2);
					if(AppState.shareTypes!=null&&AppState.shareTypes.size()>=2){
						owner.typeAdapter.appendItems(AppState.shareTypes);
						owner.typeAdapter.notifyDataSetChanged();
					}else{
						owner.loadTypes();
					}
				}
				break;
			case 2:
				if(owner.teacherAdapter.getCount()<1){
					owner.teacherMode = 2;
					owner.teacherList.setFooterState(2);
					owner.searchTeachers(owner.teacherPage);
				}
				break;
		}
	}
}
