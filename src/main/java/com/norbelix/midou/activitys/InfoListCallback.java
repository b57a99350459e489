/*
 * Receives one page of information items for the information list screen. verifyResult uses
 * fastjson to parse the data array into the activity's items, or sets items to null when there is
 * no data. onResult branches on expertType, which InfoListPullListener sets to 1 on refresh and 2
 * on load-more. Mode 1 replaces the adapter contents and ends the refresh; mode 2 appends and
 * picks a footer state. A failed request sets footer state 3.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class InfoListCallback
        implements ResultCallback {
    final ThirdPartyInformationListActivity activity;
    final int page;

    InfoListCallback(ThirdPartyInformationListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {

        if (good) {
            // In refresh mode, a null or empty batch clears the list and sets footer state 3. The
            // return keeps the load-more branch from running.
            if (this.activity.expertType == 1) {
                if ((this.activity.items != null) &&
                        (this.activity.items.size() > 0)) {
                    this.activity.adapter.clear();
                    this.activity.adapter.prependItems(this.activity.items);
                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    this.activity.adapter.clear();
                    this.activity.listView.setFooterState(3);
                    this.activity.adapter.notifyDataSetChanged();
                }
                this.activity.listView.stopRefresh();
                return;
            }
            if (this.activity.expertType == 2) {
                // Any batch of at least AppConstants.maxRetries items counts as full, so a larger
                // batch is still appended and keeps load-more open.
                if ((this.activity.items != null) &&
                        (this.activity.items.size() >= AppConstants.maxRetries)) {
                    this.activity.adapter.appendItems(this.activity.items);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.listView.stopLoadMore();
                } else if ((this.activity.items != null) &&
                        (this.activity.items.size() > 0) &&
                        (this.activity.items.size() < AppConstants.maxRetries)) {
                    this.activity.adapter.appendItems(this.activity.items);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.listView.setFooterState(4);
                } else if (((this.activity.items == null) || ((this.activity.items != null) && (this.activity.items.size() == 0))) &&
                        (this.page > 1)) {
                    this.activity.listView.setFooterState(4);
                } else {
                    this.activity.listView.setFooterState(3);
                }
            }
        } else {
            this.activity.listView.setFooterState(3);
        }
    }


    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        try {
            if (json.data != null) {
                this.activity.items = JSON.parseArray(json.data, Information.class);
            } else {
                this.activity.items = null;
            }
        } catch (Exception e) {
            return false;
        }
        if (json.status == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed2) {
            return true;
        }
        return false;
    }
}
