/*
 * Callback that receives the chosen image path and its list position.
 */
package com.norbelix.midou.activitys;

/**
 * 选择后回调接口
 *
 */
public interface PathSelectListener {
	void onSelected(String mSelectedImage, int position);
}
