/*
 * Maps the checked voice-type radio button to the share type id used for the upload.
 */
package com.norbelix.midou.activitys;

import android.widget.RadioGroup;

import com.norbelix.midou.R;

/**
 * 声音类型选择监听器
 */
class VoiceTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final RecordAudioAndUpload activity;

	VoiceTypeCheckedListener(RecordAudioAndUpload activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.storytelling:
			activity.tempName = "5";
			break;
		case R.id.sing:
			activity.tempName = "6";
			break;
		}
		// Storytelling gives 5 and sing gives 6. Any other id keeps the earlier tempName, which
		// parseInt must still be able to read.
		activity.shareTypeId = Integer.parseInt(activity.tempName);
	}
}
