/*
 * Receives the current image selection and shows its size against the maximum on the finish
 * button.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;

/**
 * <pre>
 *     图片选择监听器
 *      
 * </pre>
 */
class SelectImageCallback implements OnImagesSelectedListener {
	final SelectImageActivity activity;

	SelectImageCallback(SelectImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImagesChanged(ArrayList selectedImages) {
		activity.selectedPaths = selectedImages;
		// With 3 selected and a maxCount of 9, the text reads 完成(3/9).
		activity.selectImagesText.setText("完成("
				+ activity.selectedPaths.size() + "/" + activity.maxCount
				+ ")");
	}
}
