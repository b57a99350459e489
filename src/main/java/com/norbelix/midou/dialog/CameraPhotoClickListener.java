/*
 * Handles a tap on the camera option of PictureSelectDialog by calling onCameraPhoto() and then
 * closing that dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class CameraPhotoClickListener implements View.OnClickListener {
    final PictureSelectListener listener;
    final PictureSelectDialog owner;

    CameraPhotoClickListener(PictureSelectDialog owner, PictureSelectListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap does nothing and the dialog stays open.
        if (this.listener != null) {
            this.listener.onCameraPhoto();
            this.owner.dialog.dismiss();
        }
    }
}
