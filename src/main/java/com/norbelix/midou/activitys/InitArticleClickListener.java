/*
 * Click handler installed with the article adapter when the list is first built. Like
 * ArticleClickListener after a tab switch, it opens the article detail screen with the row id as a
 * decimal string.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

	class InitArticleClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		final CollectListFragment fragment;

		InitArticleClickListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// positions 0..2 belong to the list headers
			if (position > 2) {
				// Position 4 maps to adapter index 1.
				MyCollectInfo item = (MyCollectInfo) this.fragment.articleAdapter
						.getItem(position - 3);
				InformationDetailActivity.start(this.fragment.context,
						(item.getId() + ""));
			}
		}
	}
