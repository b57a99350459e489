/*
 * Applies a page of naming activities to NamingActivityList. verifyResult parses the data into
 * activity.items and fails on null data, a parse error or a nonzero status. onResult reads that
 * list afterwards and uses the activity's pageSize as the mode: 1 replaces the rows and ends the
 * refresh, while 2 appends and sets the footer. page is the page number the request was made for.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NamingActivity;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class NamingListResponseHandler implements ResultCallback {
    private final NamingActivityList activity;
    private final int page;

    NamingListResponseHandler(NamingActivityList activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson result, boolean isVerifyPass,
                         Object callbackExtraParam) {
        if (isVerifyPass) {
            if (activity.pageSize == 1) {
                // An empty refresh keeps the rows already shown, and the refresh spinner stops
                // either way.
                if (activity.items != null && activity.items.size() > 0) {
                    activity.adapter.clear();
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.stopRefresh();
            } else if (activity.pageSize == 2) {
                // A full batch of AppConstants.maxRetries appends and stops the load-more spinner.
                if (activity.items != null && activity.items.size() >= AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                } else if (activity.items != null
                        && activity.items.size() > 0
                        && activity.items.size() < AppConstants.maxRetries) {
                    // A non-empty batch smaller than AppConstants.maxRetries is treated as the
                    // final one: it is appended and the footer goes to state 4 rather than
                    // stopping load more.
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setFooterState(4);
                } else if (activity.items == null
                        || (activity.items != null && activity.items.size() == 0)) {
                    // An empty batch gets footer state 4 on a later page and state 3 on page 1.
                    if (page > 1) {
                        activity.listView.setFooterState(4);
                    } else {
                        activity.listView.setFooterState(3);
                    }
                }
            }
        } else {
            // Any verification failure, including a parse error, sets footer state 3 without
            // touching the rows.
            activity.listView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result,
                                Object callbackExtraInput) {
        try {
            // Returning early leaves items holding the previous batch.
            if (result.data == null) {
                return false;
            }
            activity.items = JSON.parseArray(result.data, NamingActivity.class);
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String callbackExtraParam,
                               Object callbackExtraInput) {
        return activity.destroyed2;
    }
}
