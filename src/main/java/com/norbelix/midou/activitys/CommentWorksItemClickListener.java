/*
 * Makes a tap in the works list a single choice. It clears every selection, ticks the tapped row's
 * checkbox and records that row as the selected item.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.adapter.WorksCommentViewHolder;
import com.norbelix.midou.widgets.ItemClickListener;
import com.norbelix.midou.widgets.ListWidget;

/**
 * <pre>
 *     作品列表项点击监听器
 *      
 * </pre>
 */
class CommentWorksItemClickListener implements ItemClickListener {
	final SelectWorksToCommenActivity activity;

	CommentWorksItemClickListener(SelectWorksToCommenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ListWidget listWidget, View view, int position,
			long id) {
		this.activity.adapter.deselectAll();
		this.activity.adapter.notifyDataSetInvalidated();
		((WorksCommentViewHolder) view.getTag()).checked.toggle();
		// The adapter index is position minus one, so a tap at position 3 selects item 2.
		this.activity.adapter.selectItem(position - 1);
	}
}
