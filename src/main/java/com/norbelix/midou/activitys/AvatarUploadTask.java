/*
 * Uploads a chosen image file as either the user's head icon or background, then reports the
 * outcome on PerfectInformationActivity. compute performs the upload through uploadAvatar and
 * returns its Boolean. deliver passes that Boolean to handleUploadResult, which dismisses the
 * upload dialog and either shows a failure toast or shows the new circular avatar.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.util.BitmapUtils;
import com.norbelix.midou.util.SocialApi;

import java.io.File;

class AvatarUploadTask extends PoolTask {

    final PerfectInformationActivity activity;
    /**
     * Picks the upload target: 2 uploads the head icon and 4 the background; any other value
     * uploads nothing and reports success.
     */
    final int mode;
    final File file;

    AvatarUploadTask(PerfectInformationActivity activity, int mode, File file) {
        this.activity = activity;
        this.mode = mode;
        this.file = file;
    }

    @Override
    public Object compute() {
        return uploadAvatar();
    }

    protected void handleUploadResult(Boolean result) {
        // Nothing is done once the activity is destroyed, so no dialog or view of a finished
        // activity is touched.
        if (!activity.destroyed) {
            activity.uploadDialog.dismiss();
            if (!result.booleanValue()) {
                SocialApi.showToastResource(activity.activityContext, R.string.hint_upload_avatar_failure, Toast.LENGTH_SHORT);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // Only head icon uploads (mode 2) refresh the shown image; the file is decoded
                // again from disk and cropped to a circle, then kept in headBitmap.
                if (bitmap != null && !bitmap.isRecycled() && mode == 2) {
                    activity.headBitmap = BitmapUtils.toCircle(bitmap);
                    activity.headIcon.setImageBitmap(activity.headBitmap);
                }
            }
        }
    }

    @Override
    protected void deliver(Object obj) {
        // The cast holds because compute returns the Boolean from uploadAvatar.
        handleUploadResult((Boolean) obj);
    }

    public Boolean uploadAvatar() {
        if (mode == 2) {
            return activity.uploadHeadIcon(file);
        } else if (mode == 4) {
            return activity.uploadBackground(file);
        }
        return true;
    }

}
