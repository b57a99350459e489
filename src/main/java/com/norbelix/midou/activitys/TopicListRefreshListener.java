/*
 * Shows and hides a GoToTopDialog for TopicList, creating it on the first show and keeping it in
 * list.shareHelper for reuse.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class TopicListRefreshListener implements GoTopListener {

    final TopicList list;

    TopicListRefreshListener(TopicList topiclist) {
        this.list = topiclist;
    }

    @Override
    public void onShow() {
        if (list.shareHelper == null) {
            list.shareHelper = new GoToTopDialog(list.context);
        }
        list.shareHelper.show(list);
    }

    @Override
    public void onHide() {
        // A hide before any show finds no dialog and does nothing.
        if (list.shareHelper != null) {
            list.shareHelper.dismiss();
        }
    }
}
