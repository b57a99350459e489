package com.base.threadpool;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 简化线程池操作,限制线程大小,同时支持并发线程
 *  创建后则可直接使用ExecutorService进行异步编程
 *	execute(Runnable lambda) 
 *	
 * UseAge:
    //声明
	private ExecutorService executor;
    //初始化
	executor = BoundedExecutor.newExecutor(1, 3, 5*1000);
	//开始使用(允许多个并发请求或者超过核心线程池最大数时超出任务队列)
	executor.execute(new Runnable() 
	{						
		@Override
		public void run() 
		{
			
		}
	}); 
 *
 */
public class BoundedExecutor 
{	
	private ExecutorService executor=null;
	
	/**
	 * Holds tasks the executor rejected. BoundedThreadPoolExecutor.afterExecute moves them back
	 * into the executor, one per finished task. Both sides hold its lock, as tasks are rejected and
	 * finished on different threads.
	 */
	LinkedList overflowQueue = new LinkedList();
	
	/**
	 * Field initializers run before the constructor body, so the handler exists when the executor
	 * is built.
	 */
	private RejectedExecutionHandler rejectHandler=new OverflowHandler(this);
	
	/**
	 * 
	 * @param coreSize
	 * @param maxSize
	 * @param keepAlive 空闲线程保持时间(ms)
	 */
	@SuppressWarnings("unchecked")
	private BoundedExecutor(int coreSize,int maxSize,long keepAlive)
	{
		// Queue capacity equals maxSize. With newExecutor(6, 10, 3000), 6 tasks start threads, the
		// next 10 queue, and 4 more start extra threads. The 21st concurrent task goes to
		// overflowQueue.
		executor=new BoundedThreadPoolExecutor(this,coreSize,maxSize,keepAlive,TimeUnit.MILLISECONDS,
        		new ArrayBlockingQueue(maxSize),rejectHandler);

	}
	
	/**
	 * 创建线程池
	 * @param coreSize
	 * @param maxSize
	 * @param keepAlive 空闲线程保持时间(ms)
	 * @return
	 */
	public static ExecutorService newExecutor(int coreSize,int maxSize,long keepAlive)
	{
		BoundedExecutor thread=new BoundedExecutor(coreSize,maxSize,keepAlive);
		// Only the executor is returned; this object stays reachable through the handler and the
		// executor's owner field.
		return thread.executor;
	}
}
