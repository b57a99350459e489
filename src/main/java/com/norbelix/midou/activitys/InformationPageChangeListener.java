/*
 * Reacts to tab changes on the information pager. It fills the chosen page only when that page is
 * still empty, records the new tab index, slides the cursor view between tab positions over 200 ms
 * and highlights the tab. Page 0 loads the info list for the current page and type. Page 1 fills
 * the type list from AppState.shareTypes when that list holds at least two entries, and requests
 * the types otherwise.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.norbelix.midou.util.AppState;

public class InformationPageChangeListener implements ViewPager.OnPageChangeListener {
	final InformationPithyActivity activity;
	
	public InformationPageChangeListener(InformationPithyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int arg0) {
		int itemLeft = 0;
		int itemRight = 0;
		
		if(activity.tabIndex>arg0){//从下一页到到上一页
			itemLeft = activity.tabIndex*activity.tabWidth;
			itemRight = arg0*activity.tabWidth;
		}else{
			// Moving forward assumes the previous tab was arg0 - 1. With a tabWidth of 120, going
			// from tab 0 to tab 1 slides from 0 to 120, and going back from tab 1 to tab 0 slides
			// from 120 to 0.
			itemLeft = (arg0-1)*activity.tabWidth;
			itemRight = itemLeft+activity.tabWidth;
		}
		
		switch(arg0){
			case 0:
				if (activity.infoAdapter.getCount() < 1) {
					activity.footerState = 2;
					activity.infoListView.setFooterState(2);
					activity.loadInfoList(activity.currentPage,activity.typeId);
				}
				break;
			case 1:
				if (activity.typeAdapter.getCount() < 1) {
					activity.typeListView.setFooterState(2);
					// InformationTypeListCallback puts one local entry in front of the fetched
					// types, so two entries means at least one came from the server.
					if(AppState.shareTypes!=null&&AppState.shareTypes.size()>=2){
						activity.typeAdapter.appendItems(AppState.shareTypes);
						activity.typeAdapter.notifyDataSetChanged();
					} else {
						activity.loadTypeList();
					}
				}
				break;
		}
		
		// Updated only after the direction test above, which needs the old index.
		activity.tabIndex = arg0;
		
		Animation animation = new TranslateAnimation(itemLeft,itemRight, 0, 0);
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(200);
		activity.cursorView.startAnimation(animation);
		activity.highlightTab(arg0);
	}
}
