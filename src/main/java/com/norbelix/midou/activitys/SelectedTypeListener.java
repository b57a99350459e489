/*
 * Stores the picked index as text in worksPath, for example "2" for index 2, and submits right
 * away.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.TypePickListener;

/**
 * 选择器材类型
 *
 */
class SelectedTypeListener implements TypePickListener {
	
	final CameraSixPhotoAndUpload activity;
	
	SelectedTypeListener(CameraSixPhotoAndUpload l){
		this.activity = l;
	}

	@Override
	public void select(String data, int index) {
		activity.worksPath = "" + index;
		activity.submit();
	}

}
