/*
 * Restarts the gift list from page 1 in refresh mode with the score chosen in the filter dialog.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.ScoreSelectListener;

class GiftListSearchListener implements ScoreSelectListener {

	final GiftListActivity activity;

	GiftListSearchListener(final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScoreSelected(String score) {
		activity.pageSize = 1;
		activity.firstPage = 1;
		activity.showScore = false;
		activity.scoreFilter = score;
		activity.loadGifts(1);
	}

}
