/*
 * Applies one page of information items to NamingInformationListActivity. verifyResult parses
 * json.data with fastjson into the activity's informationList, and onResult reads that field, so
 * the two must run in that order for the same reply. The loadMorePage flag, set by
 * InformationListRefreshListener, picks the branch: 1 replaces the adapter contents and 2 appends.
 * page is the page number this request asked for, used to tell an empty later page from an empty
 * first one.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NamingInformation;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class NamingInformationListCallback implements ResultCallback {
    final NamingInformationListActivity activity;
    final int page;

    NamingInformationListCallback(NamingInformationListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(BaseResultJson json, boolean ok, Object object) {
        if (ok) {
            if (activity.loadMorePage == 1) {
                // A refresh with data clears the adapter and puts the new list at the front. An
                // empty refresh clears the adapter and sets footer state 3.
                if (activity.informationList != null && activity.informationList.size() > 0) {
                    activity.informationAdapter.clear();
                    activity.informationAdapter.addItemsToFront(activity.informationList);
                    activity.informationAdapter.notifyDataSetChanged();
                } else {
                    activity.informationAdapter.clear();
                    activity.listView.setFooterState(3);
                    activity.informationAdapter.notifyDataSetChanged();
                }
                activity.listView.stopRefresh();
            } else if (activity.loadMorePage == 2) {
                // In load-more mode, at least maxRetries items are appended and load-more stays
                // active. A smaller non-empty page is appended and sets footer state 4.
                if (activity.informationList != null && activity.informationList.size() >= AppConstants.maxRetries.intValue()) {
                    activity.informationAdapter.addItems(activity.informationList);
                    activity.informationAdapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                } else if (activity.informationList != null && activity.informationList.size() > 0 && activity.informationList.size() < AppConstants.maxRetries.intValue()) {
                    activity.informationAdapter.addItems(activity.informationList);
                    activity.informationAdapter.notifyDataSetChanged();
                    activity.listView.setFooterState(4);
                } else if ((activity.informationList == null || activity.informationList.size() == 0) && page > 1) {
                    activity.listView.setFooterState(4);
                } else {
                    activity.listView.setFooterState(3);
                }
            }
        } else {
            // Any failed reply, in either mode, sets footer state 3 without stopping the refresh.
            activity.listView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson json, Object object) {
        try {
            if (json.data != null) {
                activity.informationList = JSON.parseArray(json.data, NamingInformation.class);
            } else {
                activity.informationList = null;
            }
        } catch (Exception e) {
            return false;
        }

        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String cacheValue, Object object) {
        return activity.destroyed2;
    }
}
