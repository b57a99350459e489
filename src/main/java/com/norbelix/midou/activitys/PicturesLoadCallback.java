/*
 * Applies a page of ranked pictures to OkSortList's month list. verifyResult parses the reply into
 * the activity's monthItems, and onResult reads that shared field, so the parse has to run before
 * the result is applied. ageFooterState, which must be set before the request, picks the mode: 1
 * replaces the month adapter's items, 2 appends them, and any other value changes nothing on a
 * valid reply.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NewPictureInfo;
import com.norbelix.midou.util.ResultCallback;

class PicturesLoadCallback implements ResultCallback {

    final OkSortList activity;

    PicturesLoadCallback(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean legal, Object attr) {
        if (legal) {
            // A refresh that brings no items keeps the old items on screen; only the refresh
            // indicator is stopped.
            if (activity.ageFooterState == 1) {
                if (activity.monthItems != null && activity.monthItems.size() > 0) {
                    activity.monthAdapter.clearItems();
                    activity.monthAdapter.addItems(activity.monthItems);
                    activity.monthAdapter.notifyDataSetChanged();
                }
                activity.monthListView.stopRefresh();
            } else if (activity.ageFooterState == 2) {
                // An empty page on load more sets footer state 3 instead of stopping load more.
                if (activity.monthItems != null && activity.monthItems.size() > 0) {
                    activity.monthAdapter.addItems(activity.monthItems);
                    activity.monthAdapter.notifyDataSetChanged();
                    activity.monthListView.stopLoadMore();
                } else {
                    activity.monthListView.setFooterState(3);
                }
            }
        } else {
            // A rejected reply sets footer state 0 in every mode.
            activity.monthListView.setFooterState(0);
        }
    }

    @Override
    public boolean verifyInput(String token, Object attr) {
        return activity.destroyed;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object attr) {
        try {
            // A null data field clears monthItems; a parse error returns false and leaves the
            // previous list in monthItems.
            if (result.data != null)
                activity.monthItems = JSON.parseArray(result.data, NewPictureInfo.class);
            else
                activity.monthItems = null;
        } catch (Exception e) {
            return false;
        }
        // Only status 0 is accepted, even when the data parsed.
        if (result.status == 0)
            return true;
        return false;
    }

}
