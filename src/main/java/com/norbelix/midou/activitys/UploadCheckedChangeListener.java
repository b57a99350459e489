/*
 * Maps the checked equipment radio button to a worksPath code: draw is 1, handwork 2, photography
 * 3 and disguise 4. Any other id leaves worksPath unchanged.
 */
package com.norbelix.midou.activitys;

import android.widget.RadioGroup;

import com.norbelix.midou.R;

/**
 * 拍摄器材
 *
 */
class UploadCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final CameraSixPhotoAndUpload activity;
	
	UploadCheckedChangeListener(CameraSixPhotoAndUpload l){
		this.activity = l;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedItem) {
		switch (checkedItem) {
		case R.id.handwork:
			activity.worksPath = "2";
			break;
		case R.id.photography:
			activity.worksPath = "3";
			break;
		case R.id.draw:
			activity.worksPath = "1";
			break;
		case R.id.disguise:
			activity.worksPath = "4";
			break;
		}
	}

}
