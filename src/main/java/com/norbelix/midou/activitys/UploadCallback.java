package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.TypePickListener;

/**
 * 作品类型选择监听器类。
 * <p>
 * 这是一个表示{@link CameraOnePhotoAndUpload}界面中作品类型选择监听器的类。<br>
 * 选择类型后记录类型并提交作品。<br>
 * 
 */
class UploadCallback implements TypePickListener {

	final CameraOnePhotoAndUpload activity;

	/**
	 * 构造函数，构建类型选择监听器的对象。
	 * 
	 * @param activity
	 *            引用上传图像的activity。
	 */
	UploadCallback(CameraOnePhotoAndUpload activity) {
		this.activity = activity;
	}

	/**
	 * 由{@link TypePickListener}接口继承的方法。
	 * <p>
	 * 记录所选的作品类型并提交作品。
	 * 
	 * @param typeName
	 *            所选择的类型名称。
	 * @param typeId
	 *            所选择类型的ID号。
	 */
	@Override
	public void select(String typeName, int typeId) {
		// The type id is stored as its decimal string, so 3 becomes "3". This happens before
		// submitWorks is called.
		activity.worksType = typeId + "";
		activity.submitWorks();
	}

}
