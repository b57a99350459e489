/*
 * Shows and hides the GoToTopDialog of MyPrivateLetterActivity, which is built on the first show
 * and kept in messageDialog for reuse.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class PrivateLetterLoadingListener implements GoTopListener {
    private final MyPrivateLetterActivity activity;

    PrivateLetterLoadingListener(MyPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        if (activity.messageDialog == null) {
            activity.messageDialog = new GoToTopDialog(activity.context);
        }
        activity.messageDialog.show(activity);
    }

    @Override
    public void onHide() {
        // A hide that comes before any show finds no dialog and does nothing.
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
    }
}
