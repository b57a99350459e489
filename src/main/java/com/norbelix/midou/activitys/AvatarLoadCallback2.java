/*
 * Shows a loaded avatar bitmap in PerfectInformationActivity's head icon view, unless the activity
 * has already been destroyed by the time the bitmap arrives.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;

import com.norbelix.midou.util.ImageLoadListener;

class AvatarLoadCallback2 implements ImageLoadListener {

    final PerfectInformationActivity activity;

    AvatarLoadCallback2(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldLoad(String url) {
        return activity.destroyed;
    }

    @Override
    public void onLoaded(String url, Bitmap bitmap) {
        if (bitmap != null) {
            if (activity.destroyed) {
                // Once the activity is destroyed nothing will display this bitmap, so its pixel
                // memory is released here instead.
                bitmap.recycle();
            } else {
                activity.headIcon.setImageBitmap(bitmap);
            }
        }
    }

}
