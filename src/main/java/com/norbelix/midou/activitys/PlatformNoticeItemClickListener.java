/*
 * Opens the detail screen that matches a tapped platform notice's type.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.PlatformNotice;

/**
 * 平台消息列表项点击监听器
 */
class PlatformNoticeItemClickListener implements AdapterView.OnItemClickListener {
	final PlatformNoticeActivity activity;

	PlatformNoticeItemClickListener(PlatformNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		PlatformNotice item = (PlatformNotice) (activity.noticeAdapter
				.getItem(position - 1));
		// Type 0 opens a system notice and also passes its content. Type 1 opens a gift notice,
		// and type 2 opens an information page. Any other type does nothing.
		if (item.getType() == 0) {
			SystemNoticeDetailActivity.start(activity.context, item
					.getObjectId() + "", item.getContent());
		} else if (item.getType() == 1) {
			GiftNoticeDetailActivity.start(activity.context,
					item.getObjectId() + "");
		} else if (item.getType() == 2) {
			InformationDetailActivity.start(activity.context,
					item.getObjectId() + "");
		}
	}
}
