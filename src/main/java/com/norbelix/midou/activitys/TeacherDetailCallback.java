/*
 * Handles the teacher detail response. verifyResult parses teacherInfo and appends each string in
 * its imageList to the activity's works list. onResult then moves works into the adapter according
 * to columnCount, which TeacherDetailPagingListener sets: 1 replaces the contents and ends the
 * refresh, 2 appends and ends the load-more. After either mode it calls fillInfo.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.TeacherDetailInfo;
import com.norbelix.midou.util.ResultCallback;

import java.util.List;

class TeacherDetailCallback
        implements ResultCallback {
    final TeacherDetailActivity activity;

    TeacherDetailCallback(TeacherDetailActivity teacherDetailActivity) {
        this.activity = teacherDetailActivity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {
        if (good) {
            // On refresh, an empty works list leaves the adapter unchanged, but stopRefresh is
            // still called.
            if (this.activity.columnCount == 1) {
                if ((this.activity.works != null) &&
                        (this.activity.works.size() > 0)) {
                    this.activity.worksAdapter.clear();
                    this.activity.worksAdapter.prependItems(this.activity.works);
                    this.activity.worksAdapter.notifyDataSetChanged();
                }
                this.activity.worksListView.stopRefresh();
            } else if (this.activity.columnCount == 2) {
                if ((this.activity.works != null) &&
                        (this.activity.works.size() > 0)) {
                    this.activity.worksAdapter.appendItems(this.activity.works);
                    this.activity.worksAdapter.notifyDataSetChanged();
                    this.activity.worksListView.stopLoadMore();
                } else {
                    // An empty load-more sets footer state 3 and does not call stopLoadMore.
                    this.activity.worksListView.setFooterState(3);
                }
            }
            // Runs after every successful response, including when columnCount is neither 1 nor 2.
            this.activity.fillInfo();
        } else {
            this.activity.worksListView.setFooterState(0);
        }
    }


    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {

        try {
            this.activity.teacherInfo =
                    json.getData(TeacherDetailInfo.class);

            if(this.activity.teacherInfo != null && this.activity.teacherInfo.imageList !=null)
            {
                // works is only appended to here and never cleared, so it must not be null and it
                // keeps entries from earlier responses. For example, two responses with 3 images
                // each leave 6 entries.
                List<String> listData =this.activity.teacherInfo.imageList;
                for(String item:listData)
                    this.activity.works.add(item );

            }
        } catch (Exception e) {
            return false;
        }

        return json.status == 0;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed2) {
            return true;
        }
        return false;
    }
}
