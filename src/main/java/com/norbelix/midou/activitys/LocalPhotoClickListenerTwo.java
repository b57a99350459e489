package com.norbelix.midou.activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a photo from the gallery, with request code 3.
 */
class LocalPhotoClickListenerTwo implements View.OnClickListener {

    final PerfectInformationActivity activity;

    LocalPhotoClickListenerTwo(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fromCamera = false;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 3);
    }

}
