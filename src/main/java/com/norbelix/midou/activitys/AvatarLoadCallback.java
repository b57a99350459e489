/*
 * Receives the avatar bitmap for MyInformationActivity: a non-null image is stored in
 * headIconBitmap and shown in headIconView, unless the activity is already destroyed.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;

import com.norbelix.midou.util.ImageLoadListener;

class AvatarLoadCallback implements ImageLoadListener {
    private final MyInformationActivity activity;

    AvatarLoadCallback(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String imageUrl, Bitmap image) {
        if (!(image == null)) {
            // No view will show the bitmap once the activity is destroyed, so it is recycled at
            // once to free its pixel memory.
            if (activity.destroyed) {
                image.recycle();
            } else {
                activity.headIconBitmap = image;
                activity.headIconView.setImageBitmap(image);
            }
        }

    }

    @Override
    public boolean shouldLoad(String imageUrl) {
        // The answer is the activity's destroyed flag, read at the moment the loader asks.
        return activity.destroyed;
    }

}
