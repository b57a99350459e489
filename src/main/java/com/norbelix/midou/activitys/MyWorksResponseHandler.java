/*
 * Applies a page of works to MyWorksActivity. verifyResult parses the data into activity.dataList
 * and fails on null data, a parse error or a nonzero status. onResult then replaces or appends the
 * list depending on firstPage and records the last upload date.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.MyWorksInfo;
import com.norbelix.midou.util.ResultCallback;

import java.util.Iterator;

class MyWorksResponseHandler implements ResultCallback {
    private final MyWorksActivity activity;

    MyWorksResponseHandler(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean isVerifyPass,
                         Object callbackExtraParam) {
        if (isVerifyPass) {
            if (activity.dataList != null) {
                // Walks the whole batch and overwrites lastDate with each non-null upload date, so
                // it ends on the last dated item; for example, dates a, null, c leave c, and a,
                // null leave a.
                Iterator<MyWorksInfo> iterator = activity.dataList
                        .iterator();
                while (iterator.hasNext()) {
                    MyWorksInfo info = iterator.next();
                    if (info.getUploadDate() != null) {
                        activity.lastDate = info.getUploadDate();
                    }
                }
                // firstPage 1 replaces the adapter contents and 2 appends; any other value leaves
                // the adapter untouched.
                if (activity.firstPage == 1) {
                    activity.worksAdapter.clear();
                    activity.worksAdapter.addItems(activity.dataList);
                } else if (activity.firstPage == 2) {
                    activity.worksAdapter.addItems(activity.dataList);
                }
            }
        }
        // Runs whether or not verification passed, so the refresh or load-more spinner always
        // stops.
        if (activity.firstPage == 1) {
            activity.worksListView.stopRefresh();
        } else if (activity.firstPage == 2) {
            activity.worksListView.stopLoadMore();
        }
        activity.worksAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean verifyResult(BaseResultJson result,
                                Object callbackExtraInput) {
        try {
            // Null data fails before parsing, leaving dataList with its previous batch.
            if (result.data == null) {
                return false;
            }
            activity.dataList = JSON.parseArray(result.data,
                    MyWorksInfo.class);
        } catch (Exception e) {
            return false;
        }
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String callbackExtraParam,
                               Object callbackExtraInput) {
        return activity.destroyed2;
    }

}
