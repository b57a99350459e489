/*
 * Moves the selected dot in the boutique banner's indicator row when that banner's page index
 * changes, using host.currentPoints[1] as the last selected index.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.views.IndexSelectListener;

class FeaturePointPageListener implements IndexSelectListener {

    final GiftFragment host;

    FeaturePointPageListener(GiftFragment host) {
        this.host = host;
    }

    @Override
    public void updateIndicator(int count) {
        View oldPointView = host.boutiquePointLayout.getChildAt(this.host.currentPoints[1]);
        View newPointView = host.boutiquePointLayout.getChildAt(count);
        // If either index has no child view, nothing changes and currentPoints[1] stays as it was.
        // Otherwise the old dot gets feature_point_cur and the new one feature_point.
        if (oldPointView != null && newPointView != null) {
            ImageView oldPointImg = (ImageView) oldPointView;
            ImageView newPointImg = (ImageView) newPointView;
            oldPointImg.setBackgroundResource(R.drawable.feature_point_cur);
            newPointImg.setBackgroundResource(R.drawable.feature_point);
            host.currentPoints[1] = count;
        }
    }
}
