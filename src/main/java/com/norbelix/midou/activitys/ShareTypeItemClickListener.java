/*
 * Records the tapped work type on the activity, with its id in selectedWorksType and its name in
 * voicePath. It then marks only that entry as checked in AppState.items and redraws
 * worksTypeAdapter.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppState;

/**
 * 作品类型列表响应
 * 
 * 
 */
class ShareTypeItemClickListener implements AdapterView.OnItemClickListener {

	final CameraSixPhotoAndUpload activity;

	ShareTypeItemClickListener(CameraSixPhotoAndUpload l) {
		this.activity = l;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedWorksType = ((ShareType) AppState.items.get(position)).getId();
		activity.voicePath = ((ShareType) AppState.items.get(position)).getName();
		
		// Exactly one entry ends up checked, and position indexes AppState.items directly.
		for (int i = 0; i < AppState.items.size(); i++) {
			if (i != position) {
				((ShareType) AppState.items.get(i)).setChecked(false);
			} else
				((ShareType) AppState.items.get(i)).setChecked(true);
		}
		activity.worksTypeAdapter.notifyDataSetChanged();
	}

}
