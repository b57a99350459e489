/*
 * Runs a head-icon or background upload as a pool task and applies the outcome on delivery.
 * compute calls upload, which chooses by requestType (2 for the head icon, 4 for the background),
 * and deliver passes the Boolean on to handleResult. While destroyed2 is clear, handleResult
 * dismisses the progress dialog and reports failure or shows the new image.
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

class HeadUploadTask extends PoolTask {
	final InstitutionEditinforActivity activity;
	final int requestType;
	final File file;
	
	HeadUploadTask(InstitutionEditinforActivity activity, int requestType, File file) {
		this.activity = activity;
		this.requestType = requestType;
		this.file = file;
	}
	
	@Override
	public Object compute() {
		return upload();
	}
	
	protected void handleResult(Boolean result) {
		if (!activity.destroyed2) {
			activity.progressDialog.dismiss();
			if (!result) {
				SocialApi.showToastResource(activity.context, R.string.hint_upload_avatar_failure, Toast.LENGTH_SHORT);
			} else {
				// The preview is decoded from the local file that was uploaded. A null or recycled
				// bitmap is skipped, and only type 2 gets the circle crop and display.
				Bitmap bm = BitmapFactory.decodeFile(file.getPath());
				if(bm!=null&&!bm.isRecycled()){
					if(requestType==2){
						activity.headBitmap = BitmapUtils.toCircle(bm);
						activity.headIconView.setImageBitmap(activity.headBitmap);
					}
				}
			}
		}
	}

	@Override
	protected void deliver(Object result) {
		handleResult((Boolean) result);
	}

	public Boolean upload() {
		if(requestType==2){
			activity.uploadHeadIcon(file);
		}else if(requestType==4){
			activity.uploadBackground(file);
		}
		return true;
	}
}
