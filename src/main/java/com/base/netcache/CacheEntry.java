/*
 * One net_cache row as loadCache returns it: URL, body and save time.
 */
package com.base.netcache;

public class CacheEntry
{
	public String content;
	
	public String url;
	
	public long time;
}
