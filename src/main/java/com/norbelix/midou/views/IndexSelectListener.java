package com.norbelix.midou.views;

/**
 * Told which item a GuideGallery has selected, so that its page dots can follow.
 */
public interface IndexSelectListener {
	void updateIndicator(int index);
}
