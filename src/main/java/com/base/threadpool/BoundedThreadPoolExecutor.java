/*
 * ThreadPoolExecutor that, after each task, moves one rejected task from its BoundedExecutor's
 * overflow list back into the pool.
 */
package com.base.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 线程池
 *
 */
@SuppressWarnings("unchecked")
class BoundedThreadPoolExecutor extends ThreadPoolExecutor
{
    final BoundedExecutor owner;
    
	BoundedThreadPoolExecutor(BoundedExecutor owner,int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,BlockingQueue workQueue,
            RejectedExecutionHandler hander) 
	{
		super(corePoolSize, maximumPoolSize, keepAliveTime,unit, workQueue, hander);
		this.owner=owner;
	}

	protected void afterExecute(Runnable r,Throwable t) 
    {          
		synchronized(owner.overflowQueue)
		{
			// maximumPoolSize equals the work queue capacity set by BoundedExecutor; if execute
			// rejects again, OverflowHandler re-appends the task, and the lock is reentrant so
			// that does not block.
			if(getQueue().size()<getMaximumPoolSize()&&owner.overflowQueue.size()!=0)
			{
				execute((Runnable)owner.overflowQueue.removeFirst());
			}
		}
    }  
}
