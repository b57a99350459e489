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
				// deletePosition is the raw list position.
				owner.selectedType = 0;
				MyCollectInfo data = (MyCollectInfo) owner.goodsAdapter.getItem(position);
				owner.deleteId = data.getId();
				owner.deletePosition = position;
				owner.deleteType = owner.selectedType;
				owner.showDeleteDialog();
				return true;
			}
	}
