/*
 * Forwards a click to the callback held by an AttestationTypeAdapter, with the position fixed when
 * the listener is created.
 */
package com.norbelix.midou.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

	final AttestationTypeAdapter context;
	final int position;

	PositionClickListener(AttestationTypeAdapter context, int position) {
		this.context = context;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With a null callback the click does nothing. The callback is read at click time, so one
		// set later still takes effect.
		if (context.callback != null) {
			context.callback.onPositionClick(position);
		}
	}
}
