/*
 * Opens the detail screen for a tapped works row. File type 2 goes to AudioDetailActivity.start2
 * and any other type to WorksDetailActivity.launch, each with the item id and activityId.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareInfo;

class WorksItemClickListener implements AdapterView.OnItemClickListener {
	final NamingActivityWorks	works;

	WorksItemClickListener(NamingActivityWorks works) {
		this.works = works;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one, so position 1 reads item 0.
		ShareInfo info = (ShareInfo) works.adapter.getItem(position - 1);
		if (info.getFileType() == 2) {
			AudioDetailActivity.start2(works.context, "" + info.getId(), works.activityId);
		} else {
			WorksDetailActivity.launch(works.context, "" + info.getId(), works.activityId);
		}
	}
}
