/*
 * Maps the checked button of the works type radio group to a code string in
 * CameraOnePhotoAndUpload.worksType. SubmitCallback sends that code when the image is uploaded.
 */
package com.norbelix.midou.activitys;

import android.widget.RadioGroup;

import com.norbelix.midou.R;

/**
 * 多媒体类型选择监听器类。
 * <p>
 * 这是一个表示{@link CameraOnePhotoAndUpload}界面中多媒体类型选择监听器的类。<br>
 * 它表示了画作（1），手工（2），摄影（3），造型（4），四种多媒体类型的监听。<br>
 * 
 */
class WorksTypeListener implements RadioGroup.OnCheckedChangeListener {

	final CameraOnePhotoAndUpload activity;

	/**
	 * 构造函数，构建多媒体类型选择监听器的对象。
	 * 
	 * @param activity
	 *            引用上传图像的activity。
	 */
	WorksTypeListener(CameraOnePhotoAndUpload activity) {
		this.activity = activity;
	}

	/**
	 * 由RadioGroup.OnCheckedChangeListener接口继承的方法。<br>
	 * <p>
	 * 此方法只用做作品的类型判断.
	 * 
	 * @param group
	 *            多媒体的组类。
	 * @param checkedId
	 *            多媒体类的ID号
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.draw:
			activity.worksType = "1";
			break;
		case R.id.handwork:
			activity.worksType = "2";
			break;
		case R.id.photography:
			activity.worksType = "3";
			break;
		case R.id.disguise:
			activity.worksType = "4";
			break;
		default:
			// Any other id leaves the previous worksType in place.
			break;
		}
	}
}
