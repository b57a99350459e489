/*
 * Opens the detail page for a picture tapped in the list backed by OkSortList's areaAdapter,
 * passing the item's id as a string and null as the last argument.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.entitys.NewPictureInfo;
import com.norbelix.midou.widgets.ItemClickListener;
import com.norbelix.midou.widgets.ListWidget;

class WorksItemClickListenerTwo implements ItemClickListener {

    final OkSortList activity;

    WorksItemClickListenerTwo(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ListWidget list, View view, int position, long id) {
        // List positions run one ahead of adapter indices, so position 1 opens adapter item 0.
        int adjustPosition = position - 1;
        NewPictureInfo item = (NewPictureInfo) activity.areaAdapter.getItem(adjustPosition);
        WorksDetailActivity.launch(activity.activityContext, item.getId() + "", null);
    }

}
