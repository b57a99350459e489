/*
 * Opens the detail screen for a tapped work.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareInfo;

/**
 * <pre>
 *     选择作品列表项点击监听器
 *      
 * </pre>
 */
class JoinWorksItemClickListener implements AdapterView.OnItemClickListener {
	final SelectWorksToJoinActivity activity;

	JoinWorksItemClickListener(SelectWorksToJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The adapter index is position minus one. A fileType of 2 opens the audio detail screen,
		// and any other type opens the general works detail screen.
		ShareInfo item = (ShareInfo) (activity.adapter.getItem(position - 1));
		if (item.getFileType() == 2) {
			AudioDetailActivity.start2(activity.context, item.getId() + "", "");
		} else {
			WorksDetailActivity.launch(activity.context, item.getId() + "", "");
		}
	}
}
