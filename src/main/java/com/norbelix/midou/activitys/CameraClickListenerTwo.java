/*
 * Launches the camera app to capture a photo into a new output file, like CameraClickListener, but
 * with request code 3.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.norbelix.midou.util.StringUtils;

class CameraClickListenerTwo implements View.OnClickListener {

    final PerfectInformationActivity activity;

    CameraClickListenerTwo(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cameraFile is kept because, with EXTRA_OUTPUT set, the image is written to that file;
        // the request code is what tells this capture apart from code 1.
        activity.fromCamera = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.cameraFile = StringUtils.getOutputMediaFile(3);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
        activity.startActivityForResult(intent, 3);

    }

}
