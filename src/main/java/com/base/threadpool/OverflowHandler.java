/*
 * Rejection policy that appends each rejected task to the owner's overflow list instead of
 * throwing; BoundedThreadPoolExecutor.afterExecute resubmits them.
 */
package com.base.threadpool;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * @Description: 任务队列溢出时操作
 * 
 * 把溢出任务添加到溢出队列并等待执行中的任务完成后重启之
 *
 */
class OverflowHandler implements RejectedExecutionHandler
{	
	final BoundedExecutor owner;
	
	OverflowHandler(BoundedExecutor owner)
	{
		this.owner=owner;
	}
   
    public void rejectedExecution(Runnable r,ThreadPoolExecutor pe)
    {
    	synchronized(owner.overflowQueue)
    	{
    		owner.overflowQueue.add(r);
    	}
    } 
}
