/*
 * Uploads a sharing as a pool task. compute runs upload, which creates the sharing record, then
 * sends each picture and, for source type 2, the sound file. deliver hands the Boolean result to
 * onUploadResult to update the activity.
 */
package com.norbelix.midou.activitys;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.util.SocialApi;

import java.io.File;
import java.util.Map;

/**
 *  上传类
 * 
 *
 */
class UploadTask2 extends PoolTask {

	final CameraSixPhotoAndUpload activity;

	UploadTask2(CameraSixPhotoAndUpload l) {
		this.activity = l;
	}

	@Override
	public Object compute() {
		return upload();
	}

	@Override
	protected void deliver(Object result) {
		onUploadResult((Boolean) result);
	}

	/**
	 * Once the activity is destroyed, neither the loading dialog nor any other UI is touched.
	 */
	protected void onUploadResult(Boolean result) {
		if (!activity.destroyed) {
			activity.loadingDialog.dismiss();
			if (!result) {
				SocialApi.showToastResource(activity.activityContext,
						R.string.hint_upload_error, 0);
			} else {
				// Start type 3 closes the screen with result 1. Other start types mark the
				// activity completed, show the score toast and open the share dialog. Both paths
				// disable the confirm button.
				if (activity.startType == 3) {
					activity.setResult(1);
					activity.finish();
				} else {
					activity.completed = true;
					activity.setResult(1);
					SocialApi.showScoreToast(activity.activityContext,
							R.string.hint_upload_topic, R.string.hint_score10, 0);
					ShareDialog.show(activity, activity.getResources()
							.getString(R.string.hint_upload_scusess), activity,
							true);
				}
				activity.confirmButton.setEnabled(false);
			}
		}
	}

	public Boolean upload() {
		// Image uploads use type "8" for start type 3 and "2" otherwise.
		String type = "2";
		if (activity.startType == 3) {
			type = "8";
		}
		if (activity.sourceType == 2) {
			if(activity.startType == 3){
				activity.shareImageId = SocialApi.addSharingWithTopic(
						activity.topicId, "", "");
			}else{
				activity.shareImageId = SocialApi.addSharing("",
						activity.selectedWorksType, "");
			}
			// The result depends only on the sharing id being positive. pictureList needs at least
			// pictureCount entries, each a Map with a picturePath string.
			if (activity.shareImageId > 0) {
				for (int j = 0; j < activity.pictureCount; j++) {
					String imageUrl = (String) ((Map) activity.pictureList.get(j)).get("picturePath");
					SocialApi
							.uploadImage(type, imageUrl, activity.shareImageId);
				}
				SocialApi.uploadSound(new File(activity.voicePath),
						"0", activity.shareImageId);
				return true;
			} else {
				return false;
			}
		} else if (activity.sourceType == 1) {// 文字
			if(activity.startType == 3){
				activity.shareImageId = SocialApi.addSharingWithTopic(
						activity.topicId, activity.messageEdit.getText()
								.toString(), "");
			}else{
				activity.shareImageId = SocialApi.addSharing(activity.messageEdit
						.getText().toString(), activity.selectedWorksType, "");
			}
			if (activity.shareImageId > 0) {
				for (int j = 0; j < activity.pictureCount; j++) {
					String imageUrl = (String) ((Map) activity.pictureList.get(j)).get("picturePath");
					SocialApi
							.uploadImage(type, imageUrl, activity.shareImageId);
				}
				return true;
			}else{
				return false;
			}
		}
		// A sourceType other than 1 or 2 uploads nothing and returns false.
		return false;
	}

}
