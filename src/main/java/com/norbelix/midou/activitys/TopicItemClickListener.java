/*
 * Opens TopicDetailActivity for a tapped TopicList row, passing the ShareInfo id as a string along
 * with its topic type.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareInfo;

class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final TopicList list;

    TopicItemClickListener(TopicList topiclist) {
        this.list = topiclist;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position is shifted down by one, so list position 1 reads adapter item 0.
        ShareInfo shareinfo = (ShareInfo)list.adapter.getItem(i - 1);
        if (shareinfo != null) {
            TopicDetailActivity.openTopicDetail(list.context, (new StringBuilder()).append(shareinfo.getId()).append("").toString(), shareinfo.getTopicType());
        }
    }
}
