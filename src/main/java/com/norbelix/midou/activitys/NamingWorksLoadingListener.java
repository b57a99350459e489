/*
 * Shows and hides the GoToTopDialog of NamingActivityWorks. The dialog is created on the first
 * show and reused afterwards, and hide does nothing until one exists.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class NamingWorksLoadingListener implements GoTopListener {
    private final NamingActivityWorks activity;

    NamingWorksLoadingListener(NamingActivityWorks activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        if (activity.workData == null) {
            activity.workData = new GoToTopDialog(activity.context);
        }
        activity.workData.show(activity);
    }

    @Override
    public void onHide() {
        if (activity.workData != null) {
            activity.workData.dismiss();
        }
    }

}
