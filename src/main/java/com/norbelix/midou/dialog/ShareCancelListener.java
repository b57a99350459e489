/*
 * Closes the share dialog on cancel and, when finishOnCancel is set, also finishes the given
 * activity.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.view.View;

final class ShareCancelListener implements View.OnClickListener {
    final Activity activity;
    final boolean finishOnCancel;

    ShareCancelListener(boolean finishOnCancel, Activity activity) {
        this.finishOnCancel = finishOnCancel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses ShareDialog's static field, so this closes the most recently shown share dialog.
        ShareDialog.dialog.dismiss();
        if (this.finishOnCancel)
            this.activity.finish();
    }
}
