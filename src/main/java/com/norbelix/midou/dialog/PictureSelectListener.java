/*
 * Receives the user's choice between a camera photo and a local photo.
 */
package com.norbelix.midou.dialog;

public abstract interface PictureSelectListener {
    public abstract void onCameraPhoto();

    public abstract void onLocalPhoto();
}
