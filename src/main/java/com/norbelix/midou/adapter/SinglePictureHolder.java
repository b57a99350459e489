/*
 * Views of a one-picture share row: the shared fields plus the picture and voice layout.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 主要是图文视图
 */
final class SinglePictureHolder extends ShareItemHolder{
	
	ImageView picture;			//显示单张图片
	LinearLayout voiceLayout;
}
