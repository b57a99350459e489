/*
 * Applies one page of shared works to MyHomeActivity's list. verifyResult parses the response data
 * into activity.dataList and passes only on status 0. onResult then reads that same list, so it
 * relies on verifyResult having run first for the same reply. The activity's defaultPage picks the
 * mode: 1 replaces the adapter contents and ends the refresh, while 2 appends and sets the footer
 * from the batch size; page is the page number this handler was created for.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class MyHomeDataHandler implements ResultCallback {
    private final MyHomeActivity activity;
    private final int page;

    MyHomeDataHandler(MyHomeActivity mMyHomeActivity, int page) {
        this.activity = mMyHomeActivity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson result, boolean isVerifyPass,
                         Object callbackExtraParam) {
        if (isVerifyPass) {// 请求成功的情况
            if (activity.defaultPage == 1) {// 下拉刷新的情况
                if (activity.dataList != null && activity.dataList.size() > 0) {
                    activity.worksAdapter.clear();
                    activity.worksAdapter.addItems(activity.dataList);
                    activity.worksAdapter.notifyDataSetChanged();
                } else {
                    activity.worksAdapter.clear();
                    activity.worksListView.setFooterState(3);
                    activity.worksAdapter.notifyDataSetChanged();
                }
                activity.worksListView.stopRefresh();
            } else if (activity.defaultPage == 2) {// 加载更多的情况
                // A batch of at least AppConstants.maxRetries items counts as full, so it is
                // appended and the spinner stops, leaving more pages to be requested. A smaller
                // non-empty batch is appended and the footer goes to state 4 instead.
                if (activity.dataList != null && activity.dataList.size() >= AppConstants.maxRetries) {
                    activity.worksAdapter.addItems(activity.dataList);
                    activity.worksAdapter.notifyDataSetChanged();
                    activity.worksListView.stopLoadMore();
                } else if (activity.dataList != null
                        && activity.dataList.size() > 0
                        && activity.dataList.size() < AppConstants.maxRetries) {
                    activity.worksAdapter.addItems(activity.dataList);
                    activity.worksAdapter.notifyDataSetChanged();
                    activity.worksListView.setFooterState(4);
                } else if (activity.dataList == null
                        || (activity.dataList != null && activity.dataList.size() == 0)) {
                    // With nothing returned, a later page gets footer state 4 and the first page
                    // gets state 3; for example, an empty page 3 gives 4 and an empty page 1 gives
                    // 3.
                    if (page > 1) {
                        activity.worksListView.setFooterState(4);
                    } else {
                        activity.worksListView.setFooterState(3);
                    }
                }
            }
        } else {// 返回错误的情况
            activity.worksListView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result,
                                Object callbackExtraInput) {
        try {
            if (result.data != null) {
                // A parse failure throws before the assignment, so dataList keeps the previous
                // batch and the catch fails verification. Null data instead sets the list to null
                // and passes on status alone.
                activity.dataList = JSON.parseArray(result.data, ShareInfo.class);
            } else {
                activity.dataList = null;
            }
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String callbackExtraParam,
                               Object callbackExtraInput) {
        return activity.destroyed;
    }

}
