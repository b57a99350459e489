package com.norbelix.midou.activitys;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.io.File;
import java.util.Map;

class UploadTask3 extends PoolTask {

	final CameraFourAndUpload activity;

	UploadTask3(CameraFourAndUpload activity) {
		this.activity = activity;
	}

	@Override
	public Object compute() {
		return doUpload();
	}

	protected void onPostResult(Boolean result) {
		// Nothing is shown once the activity has been destroyed.
		if (!activity.destroyed) {
			if (!result) {
				SocialApi.showToast(activity.activityContext, R.string.hint_upload_error);
			} else {
				// 删除临时文件夹
				StringUtils.clearDirectory(new File(AppConstants.transientDir));

				SocialApi.showToast(activity.activityContext, R.string.hint_upload_ok);
				// 将页面关闭
				activity.finish();
			}
		}
	}

	@Override
	protected void deliver(Object obj) {
		onPostResult((Boolean) obj);
	}

	/**
	 * 提交作品的图片、录音或文字
	 */
	public Boolean doUpload() {
		// Every picture is sent. The add tile, there below four pictures, has an empty picturePath
		// and is skipped.
		for (int i = 0; i < activity.pictureItems.size(); i++) {
			Map<String, Object> imageMap = (Map<String, Object>) activity.pictureItems.get(i);
			if ("".equals(imageMap.get("picturePath")))
				continue;
			File file = new File((String) imageMap.get("picturePath"));
			if (!activity.uploadPicture(file, "2"))
				return false;
		}
		// Mode 2 uploads the recorded audio, and mode 1 sends the typed text only when it is
		// non-empty. Any other mode sends neither. The result is whether everything sent went
		// through.
		if (activity.inputMode == 2) { // 说明使用录音文件
			File file = new File(activity.audioPath);
			return activity.uploadSound(file);
		} else if (activity.inputMode == 1) {
			String text = activity.messageInput.getText().toString();
			if (text != null && !text.equals("")) {
				return activity.submitSharing(text);
			}
		}
		return true;
	}
}
