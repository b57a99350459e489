/*
 * Public fields describing an available app version; each defaults to false or null.
 */
package com.norbelix.midou.entitys;

public class VersionInfo {
	public boolean haveNewVersion;
	public boolean force;
	public String newVersion;
	public String description;
	public String url;
}
