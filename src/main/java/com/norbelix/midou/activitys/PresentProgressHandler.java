/*
 * Shows and hides the fragment's GoToTopDialog when the GoTopListener signals arrive. The dialog
 * is created on the first show and kept in host.loadingDialog, so later shows reuse it. A hide
 * before any show does nothing.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class PresentProgressHandler implements GoTopListener {

    final GiftFragment host;

    PresentProgressHandler(GiftFragment host) {
        this.host = host;
    }

    @Override
    public void onShow() {
        if (host.loadingDialog == null) {
            host.loadingDialog = new GoToTopDialog(host.context);
        }
        host.loadingDialog.show(host);
    }

    @Override
    public void onHide() {
        if (host.loadingDialog != null) {
            host.loadingDialog.dismiss();
        }
    }
}
