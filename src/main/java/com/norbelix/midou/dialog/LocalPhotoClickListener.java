/*
 * Handles a tap on the local-photo option of PictureSelectDialog by calling onLocalPhoto() and
 * then closing that dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class LocalPhotoClickListener implements View.OnClickListener {
    final PictureSelectListener listener;
    final PictureSelectDialog owner;

    LocalPhotoClickListener(PictureSelectDialog owner, PictureSelectListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener leaves the tap without effect and the dialog open.
        if (this.listener != null) {
            this.listener.onLocalPhoto();
            this.owner.dialog.dismiss();
        }
    }
}
