/*
 * Pool task that uploads attestation pictures for the teacher attestation screen. compute returns
 * the result of upload, and deliver passes that Boolean to showUploadResult. The type field picks
 * the job: 2 and 4 upload the one file with codes "5" and "6", and 6 uploads each entry of
 * pictureList with code "7".
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;

import java.io.File;
import java.util.Map;

class UploadPictureTask extends PoolTask {
    final TeacherAttestationActivity activity;
    final File file;
    final int type;

    UploadPictureTask(TeacherAttestationActivity activity, int type,
                      File file) {
        this.activity = activity;
        this.type = type;
        this.file = file;
    }

    @Override
    public Object compute() {
        return upload();
    }

    /**
     * 上传结果
     */
    protected void showUploadResult(Boolean result) {
        // Does nothing once destroyed2 is set, so the dialog and views of a closed activity are
        // never touched.
        if (!this.activity.destroyed2) {

            this.activity.uploadingDialog.dismiss();

            if (!result) {
                SocialApi.showToastResource(this.activity.context,
                        R.string.hint_upload_education, Toast.LENGTH_SHORT);

            } else {
                // Only types 2 and 4 show a preview, decoding the uploaded file into identityIcon
                // or educationIcon; type 6 only dismisses the dialog.
                if (type == 2) {
                    Bitmap bmpIdentity = BitmapFactory.decodeFile(file
                            .getPath());
                    if (bmpIdentity != null
                            &&bmpIdentity.isRecycled() == false) {
                        activity.identityIcon.setImageBitmap(bmpIdentity);
                    }
                } else if (type == 4) {
                    Bitmap bmpEducation = BitmapFactory.decodeFile(file
                            .getPath());
                    if (bmpEducation != null
                            &&bmpEducation.isRecycled() == false) {
                        activity.educationIcon.setImageBitmap(bmpEducation);
                    }
                }
            }
        }
    }

    @Override
    protected void deliver(Object result) {
        this.showUploadResult((Boolean) result);
    }

    public Boolean upload() {
        // Starts as true, so an unknown type, or type 6 with a pictureCount of 0, reports success.
        boolean uploaded = true;
        if (type == 2) {
            uploaded = activity.uploadPictureFile(file, "5");
        } else if (type == 4) {
            uploaded = activity.uploadPictureFile(file, "6");
        } else if (type == 6) {
            for (int i = 0; i < activity.pictureCount; i++) {
                File fileWorks = new File(
                        (String) ((Map) activity.pictureList.get(i))
                                .get("picturePath"));

                // With &=, the loop keeps uploading after a failure, but the result is false if
                // any upload failed. For example, results true, false, true give false.
                uploaded &= activity.uploadPictureFile(fileWorks, "7");
            }
        }

        return uploaded;
    }

}
