/*
 * Opens the detail screen for a tapped competition row after adding one to its page-view count in
 * the adapter and redrawing the list.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.NamingActivity;

class CompetitionItemClickListener implements AdapterView.OnItemClickListener {
	
	final CompetitionAwardActivity activity;
	
	CompetitionItemClickListener(CompetitionAwardActivity l){
		this.activity = l;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 are skipped, so row p maps to adapter index p - 2; position 2 opens
		// item 0.
		if (position != 1) {
			if (position > 1) {
				NamingActivity dataTemp = (NamingActivity) activity.adapter
						.getItem(position - 2);
				int pageView=dataTemp.getPageView()+1;
				((NamingActivity)activity.adapter.getItem(position - 2)).setPageView(pageView);
				activity.adapter.notifyDataSetInvalidated();
				// The last argument is true once the join number has reached the allowed number.
				NamingActivityDetail.start(activity.context, "" + dataTemp.getId(),
						dataTemp.getType(), dataTemp.getAllowJoin() <= dataTemp.getJoinNumber());
			}
		}
	}

}
