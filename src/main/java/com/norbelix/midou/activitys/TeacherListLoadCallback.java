/*
 * Handles one page load of an institution's teacher list, in the same shape as the institution
 * list callback. verifyResult parses the response into the activity's shared items field. onResult
 * reads that field to replace the list on refresh (loadMoreMode 1) or append to it on load more
 * (loadMoreMode 2). pageNumber is the page requested and is used only to pick the footer when a
 * page comes back empty.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

//老师列表加载
class TeacherListLoadCallback implements ResultCallback {
    final InstitutionTeacherListActivity activity;
    final int pageNumber;

    TeacherListLoadCallback(InstitutionTeacherListActivity activity, int pageNumber) {
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {
        if (verifiedObject) {
            if (activity.loadMoreMode == 1) {
                // Refresh replaces the contents with the new rows, while an empty refresh clears
                // the list and sets footer state 3. The refresh indicator is stopped in both
                // cases.
                if (activity.items != null && activity.items.size() > 0) {
                    activity.adapter.clear();
                    activity.adapter.addItemsFirst(activity.items);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.clear();
                    activity.listView.setFooterState(3);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.stopRefresh();
            } else if (activity.loadMoreMode == 2) {
                // With at least AppConstants.maxRetries rows, the rows are appended and load-more
                // finishes normally. With fewer but at least one, they are appended with footer 4.
                // With none, the footer is 3 on page 1 and 4 after that.
                if (activity.items != null && activity.items.size() >= AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                } else if (activity.items != null && activity.items.size() > 0 && activity.items.size() < AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setFooterState(4);
                } else if (activity.items == null || (activity.items != null && activity.items.size() == 0)) {
                    if (pageNumber <= 1) {
                        activity.listView.setFooterState(3);
                    } else {
                        activity.listView.setFooterState(4);
                    }
                }
            }
        } else {
            // Unverified results only set footer 3, and the adapter is not told to redraw here.
            activity.listView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object o) {
        // Runs before onResult reads activity.items. A parse exception returns false and keeps the
        // previous items, and null data sets items to null.
        try {
            if (result.data != null) {
                activity.items = JSON.parseArray(result.data, UserInfo.class);
            } else {
                activity.items = null;
            }
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String s, Object o) {
        return false;
    }
}
