/*
 * Creates a sharing entry for the recorded audio and uploads the file under that entry's id.
 * compute returns the result of uploadAudio, and deliver casts it to Boolean and passes it to
 * handleUploadResult. That method updates the screen only if the activity is not destroyed.
 */
package com.norbelix.midou.activitys;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.util.SocialApi;

import java.io.File;

/**
 * 上传音频线程
 */
class UploadAudioTask extends PoolTask {
	final RecordAudioAndUpload activity;

	UploadAudioTask(RecordAudioAndUpload activity) {
		this.activity = activity;
	}

	@Override
	public Object compute() {
		return uploadAudio();
	}

	protected void handleUploadResult(Boolean result) {
		// Once the activity is gone, neither the dialog nor the views are touched.
		if (!activity.destroyed) {
			activity.loadingDialog.dismiss();
			if (!result) {
				SocialApi.showToastResource(activity.activityContext,
						R.string.hint_upload_error, 0);
			} else {
				activity.hasRecorded = true;
				activity.setResult(1);
				ShareDialog.show(activity,activity.getResources().getString(R.string.hint_upload_scusess),activity, true);
				// Disabling commit keeps the same recording from being submitted twice.
				activity.commitButton.setEnabled(false);
			}
		}

	}

	@Override
	protected void deliver(Object result) {
		handleUploadResult((Boolean) result);
	}

	/**
	 * 真正执行上传音频操作
	 * 
	 * @return 是否上传成功
	 */
	public Boolean uploadAudio() {

		int tempId = SocialApi.addSharing("", activity.shareTypeId,
				activity.titleEdit.getText().toString());
		// A non-positive id ends the upload with false, and the file is not sent. Otherwise the
		// result is true once uploadSound returns; its outcome is not inspected.
		if (tempId > 0) {
			// The share buttons of the success dialog share this id.
			activity.shareIdList.add(tempId + "");
			File file = new File(activity.recordFilePath);
			SocialApi.uploadSound(file, "2", tempId);
			return true;
		} else {
			return false;
		}

	}
}
