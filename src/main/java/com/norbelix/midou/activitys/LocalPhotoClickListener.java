/*
 * Opens the system picker for an image from external storage and starts it for a result with the
 * stored request code, which the one-argument constructor sets to 1; fromCamera on the activity is
 * set false before each launch.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a photo from the gallery, with request code 1 (LocalPhotoClickListenerTwo: 3).
 */
class LocalPhotoClickListener implements View.OnClickListener {

    final PerfectInformationActivity activity;
    final int requestCode;

    LocalPhotoClickListener(PerfectInformationActivity activity) {
        this(activity, 1);
    }

    LocalPhotoClickListener(PerfectInformationActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        activity.fromCamera = false;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The pick returns to the activity's onActivityResult with this requestCode, so 1 and 3
        // can be told apart there.
        activity.startActivityForResult(intent, requestCode);
    }

}
