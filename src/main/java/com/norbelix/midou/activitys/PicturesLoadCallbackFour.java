/*
 * Applies a page of ranked pictures to OkSortList's age list. verifyResult parses the reply into
 * the activity's areaItems, and onResult reads that shared field, so the parse has to run before
 * the result is applied. footerState, which must be set before the request, picks the mode: 1
 * replaces the age adapter's items, 2 appends them, and any other value changes nothing on a valid
 * reply.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NewPictureInfo;
import com.norbelix.midou.util.ResultCallback;

class PicturesLoadCallbackFour implements ResultCallback {

    final OkSortList activity;

    PicturesLoadCallbackFour(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean legal, Object attr) {
        if (legal) {
            // A refresh that brings no items keeps the old items on screen; only the refresh
            // indicator is stopped.
            if (activity.footerState == 1) {
                if (activity.areaItems != null && activity.areaItems.size() > 0) {
                    activity.ageAdapter.clearItems();
                    activity.ageAdapter.addItems(activity.areaItems);
                    activity.ageAdapter.notifyDataSetChanged();
                }
                activity.ageListView.stopRefresh();
            } else if (activity.footerState == 2) {
                // An empty page on load more sets footer state 3 instead of stopping load more.
                if (activity.areaItems != null && activity.areaItems.size() > 0) {
                    activity.ageAdapter.addItems(activity.areaItems);
                    activity.ageAdapter.notifyDataSetChanged();
                    activity.ageListView.stopLoadMore();
                } else {
                    activity.ageListView.setFooterState(3);
                }
            }
        } else {
            // A rejected reply sets footer state 0 in every mode.
            activity.ageListView.setFooterState(0);
        }
    }

    @Override
    public boolean verifyInput(String token, Object attr) {
        return activity.destroyed;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object attr) {
        try {
            // A null data field clears areaItems; a parse error returns false and leaves the
            // previous list in areaItems.
            if (result.data != null)
                activity.areaItems = JSON.parseArray(result.data, NewPictureInfo.class);
            else
                activity.areaItems = null;
        } catch (Exception e) {
            return false;
        }
        // Only status 0 is accepted, even when the data parsed.
        if (result.status == 0)
            return true;
        return false;
    }

}
