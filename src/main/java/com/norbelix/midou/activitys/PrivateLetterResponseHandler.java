/*
 * Applies a page of private letters to MyPrivateLetterActivity. verifyResult parses the data into
 * activity.dataList, sets it to null when no data came, and passes only on status 0. onResult then
 * reads that list, taking defaultPage 1 as refresh (replace the rows, stop the refresh) and 2 as
 * load more (append, set the footer). page is the page number requested.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Message;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class PrivateLetterResponseHandler implements ResultCallback {
    private final MyPrivateLetterActivity activity;
    private final int page;

    PrivateLetterResponseHandler(MyPrivateLetterActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson result, boolean isVerifyPass,
                         Object callbackExtraParam) {
        if (isVerifyPass) {
            if (activity.defaultPage == 1) {
                // An empty refresh leaves the earlier letters in place, though the refresh spinner
                // still stops.
                if (activity.dataList != null && activity.dataList.size() > 0) {
                    activity.mailAdapter.clear();
                    activity.mailAdapter.appendItems(activity.dataList);
                    activity.mailAdapter.notifyDataSetChanged();
                }
                activity.mailListView.stopRefresh();
            } else if (activity.defaultPage == 2) {
                // A batch of at least AppConstants.maxRetries letters is treated as full, so load
                // more stays available. A shorter non-empty batch is appended and the footer goes
                // to state 4.
                if (activity.dataList != null && activity.dataList.size() >= AppConstants.maxRetries) {
                    activity.mailAdapter.appendItems(activity.dataList);
                    activity.mailAdapter.notifyDataSetChanged();
                    activity.mailListView.stopLoadMore();
                } else if (activity.dataList != null
                        && activity.dataList.size() > 0
                        && activity.dataList.size() < AppConstants.maxRetries) {
                    activity.mailAdapter.appendItems(activity.dataList);
                    activity.mailAdapter.notifyDataSetChanged();
                    activity.mailListView.setFooterState(4);
                } else if (activity.dataList == null
                        || (activity.dataList != null && activity.dataList.size() == 0)) {
                    // Empty results give footer state 4 past page 1 and state 3 on page 1.
                    if (page > 1) {
                        activity.mailListView.setFooterState(4);
                    } else {
                        activity.mailListView.setFooterState(3);
                    }
                }
            }
        } else {
            // A failed verification leaves the rows as they are and sets footer state 3.
            activity.mailListView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result,
                                Object callbackExtraInput) {
        try {
            if (result.data != null) {
                // A parse error throws before the assignment, which keeps the previous dataList
                // and fails verification.
                activity.dataList = JSON.parseArray(result.data, Message.class);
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

        // Returns false for every input.
        return false;
    }

}
