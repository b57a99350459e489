/*
 * Applies a tapped share type as the info list filter. It switches the pager to page 0, titles the
 * first tab with the type name, stores the type id, resets paging to page 1 and clears the list.
 * It then loads page 1 with footerState 2, so the response is appended to the emptied list.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareType;

class ShareTypeItemClickListener2 implements AdapterView.OnItemClickListener {
	final InformationPithyActivity activity;
	
	ShareTypeItemClickListener2(InformationPithyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Type list rows sit one place after adapter indexes, so row 1 reads item 0.
		ShareType item = (ShareType) activity.typeAdapter.getItem(position-1);
		activity.viewPager.setCurrentItem(0);
		activity.tabTitles[0].setText(item.getName());
		activity.typeId = item.getId();
		activity.currentPage = 1;
		activity.infoAdapter.clear();
		activity.footerState = 2;
		activity.infoListView.setFooterState(2);
		activity.loadInfoList(1, activity.typeId);
	}
}
