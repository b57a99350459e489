/*
 * Opens the detail screen for a tapped share. fileType 2 goes to audio detail; otherwise worksType
 * 1 goes to the topic list, and everything else goes to works detail.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareInfo;

class ShareListItemClickListener implements AdapterView.OnItemClickListener {
	final ShareList shareList;

	ShareListItemClickListener(ShareList list) {
		shareList = list;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 列表头部占一个位置
		ShareInfo shareInfo = (ShareInfo) shareList.adapter.getItem(position - 1);
		// fileType is checked first, so an item with fileType 2 opens audio detail even when its
		// worksType is 1.
		if (shareInfo.getFileType() == 2) {
			// The id is turned into a string here, so id 42 is passed as "42"; the topic branch
			// passes the id unchanged.
			AudioDetailActivity.start2(shareList.context, shareInfo.getId()
					+ "", "");
		} else if (shareInfo.getWorksType() == 1) {
			TopicList.start(shareList.context, shareInfo.getId(), "话题详情");
		} else {
			WorksDetailActivity.launch(shareList.context,
					shareInfo.getId() + "", "");
		}
	}
}
