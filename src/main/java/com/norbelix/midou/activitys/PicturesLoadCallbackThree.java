/*
 * Applies a page of ranked pictures to OkSortList's week list. verifyResult parses the reply into
 * the activity's ageItems, and onResult reads that shared field, so the parse has to run before
 * the result is applied. weekFooterState, which must be set before the request, picks the mode: 1
 * replaces the week adapter's items, 2 appends them, and any other value changes nothing on a
 * valid reply.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NewPictureInfo;
import com.norbelix.midou.util.ResultCallback;

class PicturesLoadCallbackThree implements ResultCallback {

    final OkSortList activity;

    PicturesLoadCallbackThree(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean legal, Object attr) {
        if (legal) {
            // A refresh that brings no items keeps the old items on screen; only the refresh
            // indicator is stopped.
            if (activity.weekFooterState == 1) {
                if (activity.ageItems != null && activity.ageItems.size() > 0) {
                    activity.weekAdapter.clearItems();
                    activity.weekAdapter.addItems(activity.ageItems);
                    activity.weekAdapter.notifyDataSetChanged();
                }
                activity.weekListView.stopRefresh();
            } else if (activity.weekFooterState == 2) {
                // An empty page on load more sets footer state 3 instead of stopping load more.
                if (activity.ageItems != null && activity.ageItems.size() > 0) {
                    activity.weekAdapter.addItems(activity.ageItems);
                    activity.weekAdapter.notifyDataSetChanged();
                    activity.weekListView.stopLoadMore();
                } else {
                    activity.weekListView.setFooterState(3);
                }
            }
        } else {
            // A rejected reply sets footer state 0 in every mode.
            activity.weekListView.setFooterState(0);
        }
    }

    @Override
    public boolean verifyInput(String token, Object attr) {
        return activity.destroyed;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object attr) {
        try {
            // A null data field clears ageItems; a parse error returns false and leaves the
            // previous list in ageItems.
            if (result.data != null)
                activity.ageItems = JSON.parseArray(result.data, NewPictureInfo.class);
            else
                activity.ageItems = null;
        } catch (Exception e) {
            return false;
        }
        // Only status 0 is accepted, even when the data parsed.
        if (result.status == 0)
            return true;
        return false;
    }

}
