/*
 * Maps seek bar progress to a playback position in milliseconds and seeks there only when the user
 * lets go of the bar.
 */
package com.norbelix.midou.activitys;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	int position;
	final WorksDetailActivity activity;

	SeekBarListener(WorksDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// E.g. a duration of 120000 ms at progress 25 of max 100 gives 30000.
		position = activity.voicePlayer.mediaPlayer.getDuration() * progress / seekBar.getMax();

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.voicePlayer.mediaPlayer.seekTo(position);
	}
}
