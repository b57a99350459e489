/*
 * Opens the detail screen for a tapped gift after bumping that gift's local view count.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.GiftInfo;

class GiftListItemClickListener implements AdapterView.OnItemClickListener {

    final GiftListActivity activity;

    GiftListItemClickListener(final GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions below 2 are ignored, and position p maps to adapter item p-2, so a tap at
        // position 2 opens item 0.
        if (position > 1) {
            GiftInfo gift = (GiftInfo) activity.giftAdapter.getItem(position - 2);
            int count = gift.getPageView() + 1;
            ((GiftInfo) activity.giftAdapter.getItem(position - 2)).setPageView(count);
            // Redraws the list so the raised view count shows before the detail screen opens.
            activity.giftAdapter.notifyDataSetInvalidated();
            GiftDetailActivity.start(activity.context, gift.getId() + "", activity.status, activity.batchId, gift.getName());
        }
    }

}
