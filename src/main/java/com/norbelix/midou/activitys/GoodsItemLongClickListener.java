package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class GoodsItemLongClickListener implements AdapterView.OnItemLongClickListener
	{

		final MyCollectFragment owner;

		GoodsItemLongClickListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Type 0 routes the delete request and the later removal to the goods adapter.
				// The list's header comes first, as in the course and article listeners.
				owner.selectedType = 0;
				MyCollectInfo data = (MyCollectInfo) owner.goodsAdapter.getItem(position - 1);
				owner.deleteId = data.getId();
				owner.deletePosition = position - 1;
				owner.deleteType = owner.selectedType;
				owner.showDeleteDialog();
				return true;
			}
	}
