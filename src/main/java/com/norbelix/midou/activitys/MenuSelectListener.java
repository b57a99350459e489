package com.norbelix.midou.activitys;

import java.util.ArrayList;
import java.util.HashMap;

import com.norbelix.midou.dialog.PopupItemListener;

/**
 * 声音类型选择监听器
 */
class MenuSelectListener implements PopupItemListener {
	final RecordAudioAndUpload activity;
	final ArrayList menuList;

	MenuSelectListener(RecordAudioAndUpload activity, ArrayList menuList) {
		this.activity = activity;
		this.menuList = menuList;
	}

	@Override
	public void onItemSelected(int position) {
		// Each entry is a HashMap holding "menuText" for display and "menuId" for tempName and shareTypeId, the type UploadAudioTask sends; a
		// missing menuId throws on toString.
		String itemText = (String) ((HashMap) menuList.get(position))
				.get("menuText");
		activity.typeText.setText(itemText);
		activity.tempName = ((HashMap) menuList.get(position)).get("menuId")
				.toString();
		activity.shareTypeId = Integer.parseInt(activity.tempName);
	}
}
