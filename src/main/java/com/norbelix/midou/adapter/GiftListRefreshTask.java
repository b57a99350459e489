/*
 * Reposts itself on the adapter's handler one second ahead and then notifies the adapter, so once
 * started it repeats every second.
 */
package com.norbelix.midou.adapter;

class GiftListRefreshTask implements Runnable {
	
	final GiftListAdapter adapter;
	
	GiftListRefreshTask(GiftListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
        adapter.handler.postDelayed(this, 1000);
        adapter.notifyDataSetChanged();
	}
}
