/*
 * Handles one page of the fans list. verifyResult parses the data into activity.fans. onResult
 * reads activity.defaultFooterState, which FansListRefreshListener sets before loadFans, to decide
 * whether to replace or append the adapter's items and which footer state to show.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.Attention;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * 粉丝列表请求回调
 */
class FansListCallback implements ResultCallback {

    final FansListActivity activity;
    /**
     * Page this request was made for. It tells an empty later page apart from an empty first page.
     */
    final int page;

    FansListCallback(FansListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        try {
            if (result.data != null) {
                activity.fans = JSON.parseArray(result.data, Attention.class);
            } else {
                // Null data clears fans, so the previous batch is not appended a second time.
                activity.fans = null;
            }
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        if (success) {
            // 下拉刷新
            if (activity.defaultFooterState == 1) {
                // Mode 1 replaces every row. An empty batch leaves the list empty and sets footer
                // state 3.
                if (activity.fans != null && activity.fans.size() > 0) {
                    activity.adapter.clear();
                    activity.adapter.prependItems(activity.fans);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.clear();
                    activity.listView.setFooterState(3);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.stopRefresh();
            } else if (activity.defaultFooterState == 2) {// 上拉加载更多
                // A batch of at least AppConstants.maxRetries items is appended and keeps
                // load-more open. A shorter non-empty batch is appended and sets footer state 4.
                if (activity.fans != null && activity.fans.size() >= AppConstants.maxRetries) {
                    activity.adapter.addAll(activity.fans);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                } else if ((activity.fans != null && activity.fans.size() > 0)
                        && (activity.fans.size() < AppConstants.maxRetries)) {
                    activity.adapter.addAll(activity.fans);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setFooterState(4);
                } else if ((activity.fans == null || activity.fans.size() == 0) && page > 1) {
                    activity.listView.setFooterState(4);
                } else {
                    // 第一页就没有数据
                    activity.listView.setFooterState(3);
                }
            }
        } else {
            // A failed or unparsed reply sets footer state 3 and leaves the adapter alone.
            activity.listView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed2;
    }
}
