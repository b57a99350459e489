/*
 * Picks which queued image task ImageLoader.takeTask removes: oldest or newest.
 */
package com.norbelix.midou.util;

/** 任务执行顺序枚举类 */
public enum TaskOrder {
	FIFO, LIFO
}
