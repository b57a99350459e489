/*
 * Click handler for one attention row: it records the clicked entry on the owning adapter, then
 * opens that adapter's cancel dialog.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.entitys.Attention;

class AttentionClickListener implements View.OnClickListener {
	final AttentionListAdapter owner;
	final Attention attention;
	final int position;

	AttentionClickListener(AttentionListAdapter owner, Attention attention,
			int position) {
		this.owner = owner;
		this.attention = attention;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Both fields are set before showCancelDialog because CancelFocusAction later reads
		// pendingUserId and CancelFocusResultCallback reads position.
		owner.pendingUserId = attention.getId() + "";
		owner.position = position;
		owner.showCancelDialog();
	}
}
