/*
 * Applies one page of nearby users to NearbyActivity's list. verifyResult parses the reply into
 * activity.items, and onResult reads that shared field, so the parse has to run before the result
 * is applied. The activity's footerState chooses the mode: 1 replaces the list, 2 appends to it,
 * and any other value changes nothing on a valid reply.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class NearbyLoadCallback implements ResultCallback {

    final NearbyActivity activity;
    /**
     * Page this request asked for; used only to tell an empty first page from an empty later page.
     */
    final int page;

    NearbyLoadCallback(NearbyActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson result, boolean legal, Object attr) {
        if (legal) {
            // On refresh a non-empty page replaces the list; an empty page clears it and sets
            // footer state 3.
            if (activity.footerState == 1) {
                if(activity.items!=null&&activity.items.size()>0) {
                    activity.adapter.clear();
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                }else{
                    activity.adapter.clear();
                    activity.listView.setFooterState(3);
                    activity.adapter.notifyDataSetChanged();
                }
                // The refresh indicator is stopped whether or not any items came back.
                activity.listView.stopRefresh();
            } else if (activity.footerState == 2) {
                // A full page of at least AppConstants.maxRetries items is appended and load more
                // is stopped as usual; a shorter non-empty page is appended and sets footer state
                // 4, so with maxRetries at 10 a page of 7 items sets it.
                if (activity.items != null && activity.items.size() >= AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                } else if (activity.items != null && activity.items.size() > 0 && activity.items.size() < AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setFooterState(4);
                } else {
                    // No items on page 2 or later sets footer state 4, like a short page; no items
                    // on page 1 sets footer state 3.
                    if (((activity.items == null || (activity.items != null && activity.items.size() == 0))) && page > 1)
                        activity.listView.setFooterState(4);
                    else {
                        activity.listView.setFooterState(3);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // A rejected reply sets footer state 3 and leaves the items already shown in place.
            activity.listView.setFooterState(3);
            activity.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean verifyInput(String token, Object attr) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object attr) {
        try {
            if (result.data != null) {
                // A null data field clears the shared items.
                activity.items = JSON.parseArray(result.data, UserInfo.class);
            } else {
                activity.items = null;
            }
        } catch (Exception e) {
            // A parse failure rejects the reply and leaves items holding whatever the previous
            // reply stored.
            return false;
        }
        if (result.status == 0)
            return true;
        return false;
    }

}
