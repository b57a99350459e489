/*
 * Starts deleting a shared work on long press. It stores the item's id in pageCount for
 * DeleteShareCallback and its adapter index in pageSize for DeleteShareResponseHandler, then asks
 * for confirmation.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareInfo;

class ShareItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MyHomeActivity activity;

    ShareItemLongClickListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        ShareInfo item = (ShareInfo) activity.worksAdapter.getItem(position - 1);
        activity.pageCount = item.getId();
        activity.pageSize = position - 1;
        activity.confirmDeleteWorks();
        // Returning true consumes the long press, so the item's normal click does not also open
        // it.
        return true;
    }
}
