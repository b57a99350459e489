/*
 * Moves the gallery indicator highlight. The newly selected dot gets feature_point, the previous
 * one gets feature_point_cur, and pageCounter[0] remembers the selection.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.views.IndexSelectListener;

class CompetitionPointChangeListener implements IndexSelectListener {
	
	final CompetitionAwardActivity activity;
	
	CompetitionPointChangeListener(CompetitionAwardActivity l){
		this.activity = l;
	}

	@Override
	public void updateIndicator(int index) {
		View oldView = activity.pointLayout.getChildAt(activity.pageCounter[0]);
		View nextView = activity.pointLayout.getChildAt(index);
		// An index with no child makes getChildAt return null, so nothing changes. Moving from 0
		// to 2 resets dot 0, lights dot 2 and sets pageCounter[0] to 2.
		if (oldView != null && nextView != null) {
			ImageView previous = (ImageView) oldView;
			previous.setBackgroundResource(R.drawable.feature_point_cur);
			
			ImageView next = (ImageView) nextView;
			next.setBackgroundResource(R.drawable.feature_point);
			
			activity.pageCounter[0] = index;
		}	
	}

}
