/*
 * Holds two public int counts, each 0 until assigned directly.
 */
package com.norbelix.midou.entitys;

public class Remind {

	public int noticeSize;
	public int talkSize;

}
