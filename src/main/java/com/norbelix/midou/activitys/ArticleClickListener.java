/*
 * Opens the detail screen for a tapped collected article, passing the row's id as a decimal
 * string, and ignores taps on the rows above the adapter data.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class ArticleClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final CollectListFragment fragment;

	ArticleClickListener(CollectListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter rows start at list position 3, so tapping position 5 reads adapter index 2.
		if (position > 2) {
			MyCollectInfo item = (MyCollectInfo) this.fragment.articleAdapter
					.getItem(position - 3);
			InformationDetailActivity.start(this.fragment.context,(item.getId() + ""));
		}
	}
}
