/*
 * Opens an information item's detail screen. Before that it raises the item's page-view count by
 * one and invalidates the adapter, so the row redraws with the new count.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Information;

class InformationItemClickListener2 implements AdapterView.OnItemClickListener {
	final InformationPithyActivity activity;
	
	InformationItemClickListener2(InformationPithyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header row and is ignored. Any other position maps to adapter index
		// position minus one.
		if (position < 1) {
			return;
		}
		Information item = (Information)activity.infoAdapter.getItem(position-1);
		int pageview = item.getPageView()+1;
		((Information)activity.infoAdapter.getItem(position-1)).setPageView(pageview);
		activity.infoAdapter.notifyDataSetInvalidated();
		InformationDetailActivity.start(activity.context, ""+item.getId());
	}
}
