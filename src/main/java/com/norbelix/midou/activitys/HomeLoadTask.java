/*
 * Runnable posted by HomeFragment.loadData that retries the fragment's empty sections through
 * loadAll.
 */
package com.norbelix.midou.activitys;

class HomeLoadTask implements Runnable {
	final HomeFragment home;

	HomeLoadTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.loadAll();
	}
}
