/*
 * Opens the matching detail screen for a tapped shared work in MyHomeActivity's list, choosing by
 * file type first and then by works type.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareInfo;

/**
 * 分享作品列表中的item点击事件
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private final MyHomeActivity activity;

    ShareItemClickListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted for the header row to get the adapter index.
        ShareInfo item = (ShareInfo) activity.worksAdapter.getItem(position - 1);
        // File type 2 goes to AudioDetailActivity whatever its works type. Only other file types
        // check worksType, where 1 opens TopicList and any other value opens WorksDetailActivity.
        if (item.getFileType() == 2) {//语音走此分支
            AudioDetailActivity.start2(activity.activityContext, "" + item.getId(), "");
        } else {
            if (item.getWorksType() == 1) {//话题走此分支
                TopicList.start(activity.activityContext, item.getId(), "话题");
            } else {//非话题走此分支
                WorksDetailActivity.launch(activity.activityContext, "" + item.getId(), "");
            }
        }

    }
}
