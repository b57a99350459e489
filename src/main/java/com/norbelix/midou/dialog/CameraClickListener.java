/*
 * Forwards a click on the camera view to the listener passed to UploadTypeDialog2.show, then
 * dismisses that dialog. If the listener is null, the click does nothing.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final UploadTypeDialog2 dialog;
    final View.OnClickListener listener;
    CameraClickListener(UploadTypeDialog2 dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
            dialog.dialog.dismiss();
        }
    }
}
