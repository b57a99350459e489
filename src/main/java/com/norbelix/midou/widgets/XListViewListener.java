package com.norbelix.midou.widgets;

/**
 * What a pull-to-refresh list asks of its owner: reload from the first page, or load the next.
 */
public interface XListViewListener {
	/** The user pulled the list down past its header. */
	void onRefresh();

	/** The user reached the load-more footer. */
	void onLoadMore();
}
