/*
 * Handles one page load of the institution list. verifyResult parses the response into the
 * activity's shared items field. onResult then reads that field and either replaces the adapter
 * contents (refresh, loadMoreMode 1) or appends to them (load more, loadMoreMode 2). The list
 * footer is set from how many rows came back, and pageNumber is the page this callback was created
 * for.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class InstitutionListLoadCallback implements ResultCallback {
    final InstitutionListActivity activity;
    final int pageNumber;

    InstitutionListLoadCallback(InstitutionListActivity activity, int pageNumber) {
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifiedObject, Object attachment) {
        if (verifiedObject) {
            // On refresh the contents are replaced by the new rows, and an empty reply clears the
            // list with footer state 3. The refresh indicator stops either way.
            if (activity.loadMoreMode == 1) {
                if (activity.items != null && activity.items.size() > 0) {
                    activity.adapter.clear();
                    activity.adapter.addItemsFirst(activity.items);
                } else {
                    activity.adapter.clear();
                    activity.listView.setFooterState(3);
                }
                activity.listView.stopRefresh();
            } else if (activity.loadMoreMode == 2) {
                // A full page (at least AppConstants.maxRetries rows) is appended and load-more
                // finishes normally. A short non-empty page is appended with footer state 4. An
                // empty page gives footer 3 on page 1 and footer 4 on later pages.
                if (activity.items != null && activity.items.size() >= AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
                    activity.listView.stopLoadMore();
                } else if (activity.items != null && activity.items.size() > 0 && activity.items.size() < AppConstants.maxRetries) {
                    activity.adapter.addItems(activity.items);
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
            // Unverified results, including parse failures, only set footer state 3 and leave the
            // adapter contents as they were.
            activity.listView.setFooterState(3);
        }
        // Runs on every path, verified or not, so the list redraws after any change above.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object attachment) {
        // Runs before onResult reads activity.items. A parse exception returns false and keeps the
        // previous items, while null data sets items to null.
        try {
            if (resultJson.data != null) {
                activity.items = JSON.parseArray(resultJson.data, UserInfo.class);
            } else {
                activity.items = null;
            }
        } catch (Exception e) {
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String fingerPrint, Object attachment) {
        return false;
    }
}
