/*
 * Toggles playback of the work's audio from the play button, using isLoading to mean playback has
 * started and isPraising to mean it is currently playing. The first tap plays the description
 * audio from zero; later taps alternate pause and resume, swapping the icon each time.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.ImageView;

import com.norbelix.midou.R;

/**
 * 播放点击事件监听器
 */
class PlayClickListener implements View.OnClickListener {

	final WorksDetailActivity activity;

	PlayClickListener(WorksDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 该函数实现对话播放键的点击重放功能
	 */
	@Override
	public void onClick(View v) {
		// Clicks on any view other than R.id.play match no branch and do nothing.
		if (v.getId() == R.id.play && !activity.isLoading) {
			// 初始话播放进度条
			activity.progressSeek.setProgress(0);
			activity.voicePlayer.play(activity.worksInfo
					.getDescription());
			activity.isLoading = true;
			activity.isPraising = true;
			((ImageView) v).setImageResource(R.drawable.pause);
		} else if (v.getId() == R.id.play && activity.isLoading
				&& activity.isPraising) {
			activity.isPraising = false;
			// 实现暂停功能
			activity.voicePlayer.pause();
			// 更改图片为播放
			((ImageView) v).setImageResource(R.drawable.play);
		} else if (v.getId() == R.id.play && activity.isLoading
				&& !activity.isPraising) {
			activity.isPraising = true;
			// 实现继续播放功能
			activity.voicePlayer.resume();
			// 更改图片为暂停
			((ImageView) v).setImageResource(R.drawable.pause);
		}

	}
}
