package com.norbelix.midou.widgets;

/**
 * Told when an XListView has scrolled away from its top (show the go-to-top control) and when
 * it is back there (hide it).
 */
public interface GoTopListener {
	void onShow();

	void onHide();
}
