/*
 * Moves the selected dot in the header banner's indicator row when the banner's page index
 * changes, using host.currentPoints[0] as the last selected index.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.views.IndexSelectListener;

class AdPointPageListener implements IndexSelectListener {

    final GiftFragment host;

    AdPointPageListener(GiftFragment host) {
        this.host = host;
    }

    @Override
    public void updateIndicator(int position) {
        View oldPointView = host.headerPointLayout.getChildAt(this.host.currentPoints[0]);
        View newPointView = host.headerPointLayout.getChildAt(position);
        // If either index has no child view, for example before the dots are added, nothing
        // changes and currentPoints[0] keeps its old value. Otherwise the old dot gets
        // feature_point_cur and the new one feature_point.
        if (oldPointView != null && newPointView != null) {
            ImageView oldPointImg = (ImageView) oldPointView;
            ImageView newPointImg = (ImageView) newPointView;
            oldPointImg.setBackgroundResource(R.drawable.feature_point_cur);
            newPointImg.setBackgroundResource(R.drawable.feature_point);
            host.currentPoints[0] = position;
        }
    }
}
