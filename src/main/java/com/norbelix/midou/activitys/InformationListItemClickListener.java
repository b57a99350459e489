/*
 * Handles taps on the institution information list. It finds the tapped item, raises its page-view
 * count by one and invalidates the adapter so the row redraws. It then opens the detail screen
 * with the item id passed as a string.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Information;

class InformationListItemClickListener implements AdapterView.OnItemClickListener {
	final InstitutionInformationListActivity activity;
	
	InformationListItemClickListener(InstitutionInformationListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header, so position 3 reads adapter item 2.
		if (position < 1) {
			return;
		}
		Information item = (Information)activity.adapter.getItem(position - 1);
		int pageview = item.getPageView()+1;
		((Information)activity.adapter.getItem(position - 1)).setPageView(pageview);
		activity.adapter.notifyDataSetInvalidated();
		InformationDetailActivity.start(activity.context, ""+item.getId());
	}
}
