package com.norbelix.midou.widgets;

import android.view.View;

/**
 * Item clicks of a ListWidget. position counts the header rows first, as in a ListView.
 */
public interface ItemClickListener {
	void onItemClick(ListWidget parent, View view, int position, long id);
}
