/*
 * Loads one page of comments for WorksDetailActivity. verifyResult fills activity.assessList from
 * the reply data through getListData and reports status 0 as success. onResult then merges
 * assessList into assessAdapter according to activity.refreshState and sets the list view footer.
 * verifyInput returns activity.destroyed3.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.CommentaryInfo;

class WorksCommentsCallback implements ResultCallback {

    final WorksDetailActivity activity;
    final int page;

    WorksCommentsCallback(WorksDetailActivity worksdetailactivity, int i) {
        this.activity = worksdetailactivity;
        this.page = i;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj)
    {
        if (flag)
        {
            if (activity.refreshState == 1)
            {
                // On refresh, an empty page leaves the old comments in place; only non-empty data
                // replaces them. stopRefresh runs in both cases.
                if (activity.assessList != null && activity.assessList.size() > 0)
                {
                    activity.assessAdapter.clearItems();
                    activity.assessAdapter.addItemsFirst(activity.assessList);
                    activity.assessAdapter.notifyDataSetChanged();
                }
                activity.listView.stopRefresh();
            } else
            if (activity.refreshState == 2)
            {
                // Load more appends and keeps loading open only when the page holds exactly
                // AppConstants.maxRetries comments. A page with fewer comments, but at least one,
                // is appended and the footer is set to 6.
                if (activity.assessList != null && activity.assessList.size() == AppConstants.maxRetries.intValue())
                {
                    activity.assessAdapter.addItems(activity.assessList);
                    activity.assessAdapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                } else
                if (activity.assessList != null && activity.assessList.size() > 0 && activity.assessList.size() < AppConstants.maxRetries.intValue())
                {
                    activity.assessAdapter.addItems(activity.assessList);
                    activity.assessAdapter.notifyDataSetChanged();
                    activity.listView.setFooterState(6);
                } else
                if (activity.assessList == null || activity.assessList.size() != 0 || page <= 1)
                {
                    activity.listView.setFooterState(7);
                } else
                {
                    activity.listView.setFooterState(6);
                }
            }
        } else
        {
            // Failure sets footer 7 whatever refreshState is.
            activity.listView.setFooterState(7);
        }
    }

    @Override
    public boolean verifyInput(String s, Object obj)
    {
        return activity.destroyed3;
    }

    @Override
    public boolean verifyResult(BaseResultJson baseresultjson, Object obj)
    {
        boolean flag = false;
        try
        {
            if (baseresultjson.data != null)
            {
                activity.assessList = baseresultjson.getListData(CommentaryInfo.class);
            } else
            {
                activity.assessList = null;
            }
        }
        catch (Exception exception)
        {
            return flag;
        }
        if (baseresultjson.status == 0)
        {
            flag = true;
        }
        return flag;
    }
}
