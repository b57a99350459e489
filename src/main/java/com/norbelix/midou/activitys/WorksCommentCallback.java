/*
 * Handles a page of comments for the works detail screen. verifyResult parses the data into
 * activity.listData. onResult uses activity.refreshMode to replace the adapter's items (1) or
 * append to them (2), then stops the matching indicator on the list view and on the optional
 * comment list view.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.util.ResultCallback;

/**
 * 用户评论回调
 */
class WorksCommentCallback implements ResultCallback {

    final CopyOfWorksDetailActivity activity;

    WorksCommentCallback(CopyOfWorksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        try {
            if (result.data == null) {
                // Null data counts as failure, so listData keeps its earlier value, which onResult
                // then does not use.
                return false;
            }
            activity.listData = result.getListData(CommentaryInfo.class);
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        if (success) {
            if (activity.refreshMode == 1 && activity.listData != null) {
                activity.adapter.clearItems();
                activity.adapter.addItemsFirst(activity.listData);
            } else if (activity.refreshMode == 2 && activity.listData != null) {
                activity.adapter.addItems(activity.listData);
            }
        }
        // The indicators are stopped even when the request failed, so the list leaves its loading
        // state either way.
        if (activity.refreshMode == 1) {
            activity.listView.stopRefresh();
            if (activity.commentListView != null) activity.commentListView.stopRefresh();
        } else if (activity.refreshMode == 2) {
            activity.listView.stopLoadMore();
            if (activity.commentListView != null) activity.commentListView.stopLoadMore();
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return activity.destroyed2;
    }
}
