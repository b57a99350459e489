/*
 * Declares paired start and stop callbacks with no arguments or results.
 */
package com.norbelix.midou.util;

public interface LifecycleListener {

	void start();

	void stop();

}
