/*
 * Moves the dot highlight for the first gallery: the dot at the index stored in
 * tabScrollPositions[0] gets feature_point_cur, the dot at the new index gets feature_point, and
 * the new index is stored.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;

class FirstPointIndicatorListener implements com.norbelix.midou.views.IndexSelectListener
{
	final ShareFragment owner;
	FirstPointIndicatorListener(ShareFragment fragment)
	{
		owner=fragment;
	}

	@Override
	public void updateIndicator(int index)
	{
		View oldPoint = owner.shareTypePoints.getChildAt(owner.tabScrollPositions[0]);
		View newPoint = owner.shareTypePoints.getChildAt(index);

		// An out-of-range index yields a null child, so nothing changes, not even the stored
		// index.
		if (oldPoint != null && newPoint != null)
		{
			ImageView op = (ImageView) oldPoint;
			ImageView np = (ImageView) newPoint;

			op.setBackgroundResource(R.drawable.feature_point_cur);
			np.setBackgroundResource(R.drawable.feature_point);

			owner.tabScrollPositions[0] = index;
		}
	}
}
