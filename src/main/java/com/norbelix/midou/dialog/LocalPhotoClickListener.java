package com.norbelix.midou.dialog;

import android.view.View;

/**
 * Passes the local-photo choice on, then closes the picker.
 */
class LocalPhotoClickListener implements View.OnClickListener {
    final PictureSelectListener listener;
    final PictureSelectDialog owner;

    LocalPhotoClickListener(PictureSelectDialog paramPictureSelectDialog, PictureSelectListener paramPictureSelectListener) {
        this.owner = paramPictureSelectDialog;
        this.listener = paramPictureSelectListener;
    }

    @Override
    public void onClick(View paramView) {
        // With a null listener the click is ignored and the dialog stays open.
        if (this.listener != null) {
            this.listener.onLocalPhoto();
            this.owner.dialog.dismiss();
        }
    }
}
