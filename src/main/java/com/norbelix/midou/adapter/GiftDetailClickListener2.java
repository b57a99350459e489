/*
 * Opens GiftListActivity for one staged gift batch, passing its title, status, rule, big image and
 * id along with the adapter's context.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.entitys.GiftByStagesInfo;

class GiftDetailClickListener2 implements View.OnClickListener {

	/**
	 * Only the adapter's package-private context is read.
	 */
	final GiftStagingAdapter adapter;
	final GiftByStagesInfo info;

	GiftDetailClickListener2(GiftStagingAdapter adapter, GiftByStagesInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {

		GiftListActivity.startByBatchInfo(adapter.context, info.getTitle(), info.getStatus(),info.getRule(),info.getBigImage(),info.getId());
	}
}
