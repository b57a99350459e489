/*
 * Moves the dot highlight for the second gallery: the dot at the index stored in
 * tabScrollPositions[1] gets feature_point_cur, the dot at the new index gets feature_point, and
 * the new index is stored.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;

class SecondPointIndicatorListener implements com.norbelix.midou.views.IndexSelectListener
{
	final ShareFragment owner;
	SecondPointIndicatorListener(ShareFragment fragment)
	{
		owner=fragment;
	}
	
	@Override
	public void updateIndicator(int index)
	{
		View oldPoint = owner.teacherPoints.getChildAt(owner.tabScrollPositions[1]);
		View newPoint = owner.teacherPoints.getChildAt(index);

		// An out-of-range index yields a null child, so nothing changes, not even the stored
		// index.
		if (oldPoint != null && newPoint != null)
		{
			ImageView op = (ImageView) oldPoint;
			ImageView np = (ImageView) newPoint;

			op.setBackgroundResource(R.drawable.feature_point_cur);
			np.setBackgroundResource(R.drawable.feature_point);

			owner.tabScrollPositions[1] = index;
		}
	}
}
