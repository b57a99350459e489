/*
 * Receives one page of commentary for the topic detail screen. verifyResult stores the parsed list
 * in the activity's assessItems, and onResult reads the activity's refreshMode to pick what to do
 * with it. Mode 1 replaces the adapter contents and ends with stopRefresh; mode 2 appends and ends
 * with stopLoadMore or a footer state. The page given at construction only matters when a
 * load-more comes back empty.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class CommentaryListCallback implements ResultCallback {
    final TopicDetailActivity activity;
    final int page;

    CommentaryListCallback(TopicDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {

        if (good) {
            // In mode 1, a null or empty batch leaves the current items on screen; only a
            // non-empty batch replaces them.
            if (this.activity.refreshMode == 1) {
                if ((this.activity.assessItems != null) &&
                        (this.activity.assessItems.size() > 0)) {
                    this.activity.assessAdapter.clearItems();
                    this.activity.assessAdapter.addItemsFirst(this.activity.assessItems);
                    this.activity.assessAdapter.notifyDataSetChanged();
                }
                this.activity.listView.stopRefresh();
            } else if (this.activity.refreshMode == 2) {
                // Only a batch whose size exactly equals AppConstants.maxRetries keeps load-more
                // open. A smaller non-empty batch is appended and sets footer state 6.
                if ((this.activity.assessItems != null) &&
                        (this.activity.assessItems.size() == AppConstants.maxRetries)) {
                    this.activity.assessAdapter.addItems(this.activity.assessItems);
                    this.activity.assessAdapter.notifyDataSetChanged();
                    this.activity.listView.stopLoadMore();
                } else if ((this.activity.assessItems != null) &&
                        (this.activity.assessItems.size() > 0) &&
                        (this.activity.assessItems.size() < AppConstants.maxRetries)) {
                    this.activity.assessAdapter.addItems(this.activity.assessItems);
                    this.activity.assessAdapter.notifyDataSetChanged();
                    this.activity.listView.setFooterState(6);
                } else if (((this.activity.assessItems != null) &&
                        (this.activity.assessItems.size() == 0)) && (this.page > 1)) {
                    this.activity.listView.setFooterState(6);
                } else {
                    this.activity.listView.setFooterState(7);
                }
            }
        } else {
            this.activity.listView.setFooterState(7);
        }
    }


    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        try {
            if (json.data != null) {
                this.activity.assessItems =
                        json.getListData(CommentaryInfo.class);
            } else
                this.activity.assessItems = null;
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
        if (this.activity.destroyed) {
            return true;
        }
        return false;
    }
}
