/*
 * Callback interface that receives the current list of selected image paths.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;

/**
 * 图片选择接口
 */
public interface OnImagesSelectedListener {
	void onImagesChanged(ArrayList selectedImages);
}
