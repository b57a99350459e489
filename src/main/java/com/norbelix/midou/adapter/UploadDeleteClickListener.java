/*
 * Forwards a tap on an upload picture's delete control to the adapter's PictureDeleteListener,
 * passing that picture's path.
 */
package com.norbelix.midou.adapter;

import android.view.View;

class UploadDeleteClickListener implements View.OnClickListener {
    final UploadPictureAdapter adapter;
    final String path;

    UploadDeleteClickListener(UploadPictureAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time and may be null, in which case the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.deletePicture(path);
        }
    }
}
