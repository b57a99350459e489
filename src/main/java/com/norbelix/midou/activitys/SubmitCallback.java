package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.util.SocialApi;

import java.io.File;

/**
 * 上传任务类。
 * <p>
 * 这是一个表示{@link CameraOnePhotoAndUpload}界面中上传任务的类。<br>
 * 它继承了线程池{@link PoolTask}，在后台上传作品并把结果传回界面。<br>
 * 
 */
class SubmitCallback extends PoolTask {

	final CameraOnePhotoAndUpload activity;

	/**
	 * 构造函数，构建上传任务的对象。
	 * 
	 * @param activity
	 *            引用上传图像的activity。
	 */
	SubmitCallback(CameraOnePhotoAndUpload activity) {
		this.activity = activity;
	}

	/**
	 * 由{@link PoolTask}继承的方法。
	 * <p>
	 * 这个方法返回了上传的结果。
	 * 
	 * @return 上传是否成功
	 */
	@Override
	public Object compute() {
		return upload();
	}

	/**
	 * 上传完毕之后处理是否成功的方法。
	 * 
	 * @param worksInfo
	 *            上传是否成功。
	 */
	protected void onUploadResult(Boolean worksInfo) {

		// Once the activity is gone, neither the dialog nor the views are touched.
		if (activity.destroyed) {

			return;
		}
		activity.loadingDialog.dismiss();
		// upload only returns true or false, so this unboxing never meets null.
		if (worksInfo == false) {
			SocialApi.showToastResource(activity.activityContext,
					R.string.hint_upload_error, Toast.LENGTH_SHORT);
		} else {
			ShareDialog.show(activity,
					activity.getResources().getString(R.string.hint_upload_scusess),
					activity, true);

			// Confirm stays disabled after a successful upload, so the same work is not submitted
			// again.
			activity.confirmButton.setEnabled(false);

		}

	}

	/**
	 * 由{@link PoolTask}继承的方法。
	 * <p>
	 * 这个方法是用来将上传返回的结果传送到回调方法。
	 * 
	 * @param msg
	 *            传送回调所需的值。
	 */
	@Override
	protected void deliver(Object msg) {
		onUploadResult((Boolean) msg);
	}

	/**
	 * 上传作品图片，成功后按输入模式上传录音或发布文字分享。
	 * 
	 * @return 图片上传成功，返回boolean型的true值。
	 *         上传失败，返回false值。
	 */
	public Boolean upload() {
		if (SocialApi.uploadWorksImage("2", activity.picturePath,
				activity.worksType, "", activity.imageIds)) {
			// The result depends only on the image upload. Afterwards, inputMode 2 uploads the
			// recording at photoPath, mode 1 posts non-empty text, and other modes add nothing.
			// The results of those follow-up calls are ignored.
			if (activity.inputMode == 2) {
				SocialApi.uploadSoundWithImages(new File(activity.photoPath), activity.imageIds, activity.activityContext);
			} else if (activity.inputMode == 1) {
				// 发文字分享
				String sharingContent = activity.messageInput.getText()
						.toString();
				if (sharingContent != null && !sharingContent.equals("")) {

					SocialApi.addSharingWithImages(sharingContent,
							activity.imageIds);
				}
			}
			return true;
		}
		return false;
	}
}
