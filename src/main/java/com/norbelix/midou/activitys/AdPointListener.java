/*
 * Moves the first gallery's selected indicator dot when the gallery reports a new index, and
 * remembers the selection in adPointIndexes[0].
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.views.IndexSelectListener;

class AdPointListener implements IndexSelectListener {
	final HomeFragment home;

	AdPointListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void updateIndicator(int index) {
		View old_view = this.home.adPointLayout.getChildAt(this.home.adPointIndexes[0]);
		View selected_view = this.home.adPointLayout.getChildAt(index);
		// A missing dot at either index leaves the dots and the saved index unchanged. As in
		// addPoints, feature_point marks the selected dot and feature_point_cur the rest.
		if ((old_view == null) || (selected_view == null)) {
			return;
		}
		ImageView iv = (ImageView) old_view;
		ImageView iv2 = (ImageView) selected_view;
		iv.setBackgroundResource(R.drawable.feature_point_cur);
		iv2.setBackgroundResource(R.drawable.feature_point);
		this.home.adPointIndexes[0] = index;
	}
}
