/*
 * Opens the article detail screen for a tapped row, passing the item's id as a string.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class ArticleItemClickListener implements AdapterView.OnItemClickListener
	{

		final MyCollectFragment owner;

		ArticleItemClickListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position counts the list's header row, so the adapter index is one less:
				// position 1 maps to item 0.
				MyCollectInfo data = (MyCollectInfo) owner.articleAdapter.getItem(position-1);
				InformationDetailActivity.start(owner.context, data.getId() + "");
			}
	}
