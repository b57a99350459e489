/*
 * Views of a voice share row: the shared fields plus a voice icon and the play control.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;

/**
 * 显示音频
 */
final class VoiceHolder extends ShareItemHolder
{
	ImageView picture;		//声音图标
	ImageView playVoice; 	//点击播放声音
}
