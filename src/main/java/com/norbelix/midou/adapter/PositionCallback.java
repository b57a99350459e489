/*
 * Receives the position of a tapped item; PositionClickListener calls it.
 */
package com.norbelix.midou.adapter;

public interface PositionCallback {
	void onPositionClick(int position);
}
