/*
 * Receives one page of teachers for the teacher list screen. verifyResult uses fastjson to parse
 * the data array into teachers, or sets it to null when there is no data. onResult branches on
 * columnCount, which TeacherListPagingListener sets to 1 for refresh and 2 for load-more. A failed
 * request sets footer state 0.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.TeacherInfo;
import com.norbelix.midou.util.ResultCallback;

class TeacherListCallback2
        implements ResultCallback {
    final TeacherListActivity activity;

    TeacherListCallback2(TeacherListActivity teacherListActivity) {
        this.activity = teacherListActivity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean good, Object input) {
        if (good) {
            if (this.activity.columnCount == 1) {
                // Refresh replaces the adapter contents only when the batch is non-empty, then
                // calls stopRefresh either way. The return keeps the load-more branch from
                // running.
                if ((this.activity.teachers != null) &&
                        (this.activity.teachers.size() > 0)) {
                    this.activity.teacherAdapter.clear();
                    this.activity.teacherAdapter.prependItems(this.activity.teachers);
                    this.activity.teacherAdapter.notifyDataSetChanged();
                }
                this.activity.teacherListView.stopRefresh();
                return;
            }
            if (this.activity.columnCount == 2) {
                // On load-more, any non-empty batch is appended and keeps load-more open, whatever
                // its size. A null or empty batch sets footer state 3.
                if ((this.activity.teachers != null) &&
                        (this.activity.teachers.size() > 0)) {
                    this.activity.teacherAdapter.appendItems(this.activity.teachers);
                    this.activity.teacherAdapter.notifyDataSetChanged();
                    this.activity.teacherListView.stopLoadMore();
                } else {
                    this.activity.teacherListView.setFooterState(3);
                }
            }
        } else {
            this.activity.teacherListView.setFooterState(0);
        }
    }


    @Override
    public boolean verifyResult(BaseResultJson json, Object input) {
        try {
            if (json.data != null) {
                this.activity.teachers = JSON.parseArray(json.data, TeacherInfo.class);
            } else {
                this.activity.teachers = null;
            }
        } catch (Exception e) {
            return false;
        }
        if (json.status == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean verifyInput(String param, Object input) {
        if (this.activity.destroyed2) {
            return true;
        }
        return false;
    }
}
