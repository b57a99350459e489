/*
 * Views of a several-picture share row: the shared fields plus a picture grid and voice layout.
 */
package com.norbelix.midou.adapter;

import android.widget.LinearLayout;

import com.norbelix.midou.widgets.NoScrollGridView;

/**
 * 多张图片
 */
final class MultiPictureHolder extends ShareItemHolder{
	
	NoScrollGridView pictureGrid;	//网格视图 显示多张图片
	LinearLayout voiceLayout;
}
