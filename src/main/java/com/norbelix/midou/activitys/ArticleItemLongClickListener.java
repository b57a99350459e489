/*
 * Marks the long-pressed article as the pending delete on the fragment, with type 1, its id and
 * its adapter index, and then shows the confirm dialog.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class ArticleItemLongClickListener implements AdapterView.OnItemLongClickListener
	{

		final MyCollectFragment owner;

		ArticleItemLongClickListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				MyCollectInfo data = (MyCollectInfo) owner.articleAdapter.getItem(position-1);
				owner.selectedType = 1;
				owner.deleteId = data.getId();
				owner.deletePosition = position - 1;
				owner.deleteType = owner.selectedType;
				owner.showDeleteDialog();
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
	}
