/*
 * Handles a tap on a gift-batch row. It raises that row's page-view count by one in the adapter,
 * redraws the list, and opens the gift list for the batch with its title, status, rule, image and
 * id.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.GiftByStagesInfo;

class GiftStageItemClickListener implements AdapterView.OnItemClickListener {

    final GiftFragment host;

    GiftStageItemClickListener(GiftFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Positions 0 and 1 are skipped, and position 2 maps to adapter item 0. A count of 7 is
        // stored as 8 before the screen opens, so the redrawn row shows 8.
        if (position > 1) {
            int pageSum = ((GiftByStagesInfo) host.presentAdapter.getItem(position - 2)).getPageView();
            pageSum = pageSum + 1;
            ((GiftByStagesInfo) host.presentAdapter.getItem(position - 2)).setPageView(pageSum);
            host.presentAdapter.notifyDataSetInvalidated();
            GiftByStagesInfo giftInfo = (GiftByStagesInfo) host.presentAdapter.getItem(position - 2);
            GiftListActivity.startByBatchInfo(host.context, giftInfo.getTitle(), giftInfo.getStatus(), giftInfo.getRule(),
                    giftInfo.getBigImage(), giftInfo.getId());//将当前选中的条目参数传递到新页面
        }
    }
}
