/*
 * Opens SendMessageActivity for the tapped private-letter row, passing the sender's nick and id, a
 * title and the row's mark date.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Message;

/**
 * 私信列表中每个item的点击事件监听器
 */
class PrivateLetterItemClickListener implements AdapterView.OnItemClickListener {
    private final MyPrivateLetterActivity activity;

    PrivateLetterItemClickListener(MyPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted for the header row ahead of the adapter's items, and the user id is
        // turned into a string for the call.
        Message item = (Message) activity.mailAdapter.getItem(position - 1);
        SendMessageActivity.start(activity.context, item.getUserNick(), "" + item.getUserId(), "私信", item.getMarkDate());
    }
}
