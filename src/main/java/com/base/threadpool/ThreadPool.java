package com.base.threadpool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 
 * @Description: 线程池
 * 主要功能
 * 1.提供2种实现(固定大小,可扩展)
 * 2.任务继承PoolTask,由PoolWorker计算后在主线程通过deliver回调结果
 *
 */
public class ThreadPool 
{	
	private LinkedList idleThreads = null;
	
	private ArrayList taskQueue=null;
	
	protected AtomicInteger runningCount;
	
	//活动线程(包括运行以及)
	private AtomicInteger threadCount;
	
	private AtomicInteger waitingCount;
	
	private int coreSize=0;

	private int maxSize=0;
	
	private final long keepAlive;
	
	public boolean expandable=false;
			
	/**等待表示*/
	private boolean wakeFlag=false;
	
	/**
	 * Fixed pool: keepAlive is 0 and expandable stays false, so shouldShrink is always false and
	 * workers wait for tasks instead of ending.
	 */
	private ThreadPool(int maxPoolSize)
	{
		keepAlive=0;
		this.threadCount = new AtomicInteger(maxPoolSize);
		initThreads();
	}
	
	/**
	 * 
	 * @param coreSize  核心线程池大小
	 * @param maxSize   最大线程池大小
	 * @param keepAlive 线程保持活动及空闲时长
	 */
	private ThreadPool(int coreSize,int maxSize,long keepAlive)
	{
		this.threadCount = new AtomicInteger(coreSize);
		this.coreSize=coreSize;
		this.maxSize=maxSize;
		this.keepAlive=keepAlive;
		this.expandable=true;
		// Checked before initThreads, so no thread is started for an invalid size.
		if(coreSize>maxSize)throw new RuntimeException("最大线程不能小于最小线程!");
		initThreads();
	}
	
	/**
	 * 创建固定大小的线程池
	 * @param maxPoolSize
	 * @return
	 */
	public static ThreadPool createFixed(int maxPoolSize)
	{
		return new ThreadPool(maxPoolSize);
	}
	
	/**
	 * 创建可扩展的线程池(不适用于耗时较长的线程)
	 * @param coreSize (核心线程池大小)
	 * @param maxSize   最大线程池大小
	 * @return
	 */
	public static ThreadPool createCached(int coreSize,int maxSize)
	{
		// keepAlive 0 means a surplus worker leaves in takeTask without waiting for more work.
		return new ThreadPool(coreSize,maxSize,0);
	}
	
	/**
     * Create a worker for the next task and assign it to the next idle worker,
     * starting a new worker if necessary.
     */
    private synchronized void enqueue(PoolTask task,boolean isFirst)
    {
        if (idleThreads == null)throw new RuntimeException("线程池为空!");

        if (task != null) 
        {
        	if(isFirst)
        	{
        		// isFirst puts the task at the head so pollTask hands it out next.
        		taskQueue.add(0,task);
        	}
        	else
        	{
        		taskQueue.add(task);
        	}

            // A waiting worker is woken first. A new worker is added only when none are waiting
            // and the pool is expandable, up to maxSize workers in idleThreads.
            if (waitingCount.get()>0) 
            {
            	wakeUp();
            }
            else if(expandable)
            {
            	//判断是否需要临时创建更多任务线程
                if(idleThreads.size()<maxSize)
                {
                	//新建一个工作线程
                	PoolWorker worker = new PoolWorker(this);
                	idleThreads.add(worker);
                	threadCount.getAndIncrement();
                }               
            }
        }
    }
	
	/**
	 * 初始化线程池
	 */
	private void initThreads()
	{
		// Zero or negative sizes are rejected before any worker starts.
		if(threadCount.get() <= 0)
		{
			throw new RuntimeException("最小要1个线程");
		}
		
		// The queue and counters must exist before the loop, because each PoolWorker starts its
		// thread in its constructor and calls back into the pool at once.
		runningCount = new AtomicInteger(0);
		waitingCount = new AtomicInteger(0);
		idleThreads = new LinkedList();		
		taskQueue=new ArrayList();
		for (int i = 0; i < threadCount.get(); i++) 
		{
			PoolWorker worker = new PoolWorker(this);
			idleThreads.add(worker);
		}	
	}
	
	/**
	 * 唤醒线程池
	 */
	private synchronized void wakeUp()
	{
		// wakeFlag stays true until a waiter finds the queue empty, so a wake-up sent before
		// anyone waits is not lost.
		wakeFlag=true;
		notify();
	} 
	  
	/**
	 * 取出任务(优先),取不到则销毁该线程
	 * @param objRef
	 * @return      空表示线程池需要销毁该指定指定线程
	 */
	protected synchronized PoolTask takeTask(PoolWorker objRef) 
	{
		// With no keep-alive, the worker is removed at once and null tells it to stop.
		if(keepAlive==0)
		{
			//销毁考过多的临时线程
			if(idleThreads.remove(objRef))
			{
				threadCount.getAndDecrement();
			}
			return null;
		}
		else
		{
			awaitTask(keepAlive);
			PoolTask task=pollTask();
			// Nothing to do after waiting: the worker is dropped from idleThreads and threadCount
			// so it can end.
			if(task==null)
			{
				if(idleThreads.remove(objRef))
				{
					threadCount.getAndDecrement();
				}
			}
			return task;
		}
	}
	
	protected void waitForTask() 
	{
		// A timeout of 0 makes Object.wait wait with no time limit.
		awaitTask(0);	
	}
	
	/**
	 * Called with the pool monitor held; wait releases it so enqueue and wakeUp can run meanwhile.
	 * A task queued after the worker found the queue empty, but before it came here, is taken at
	 * once: enqueue woke nobody for it.
	 */
	protected synchronized void awaitTask(long timeout)
	{
		waitingCount.getAndIncrement();		
		while(!wakeFlag&&taskQueue.isEmpty())
		{
			try 
			{	
				wait(timeout);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		//处理意外情况
		if(taskQueue.isEmpty())
		{
			wakeFlag=false;
		}		
		waitingCount.getAndDecrement();
	}
	
    /**
     * Puts a new command object at the available into the idle queue.
     * The idle queue has first read of all ready command objectRef.
     */
    public void submit(PoolTask task)
    {
       enqueue(task,false);
    } 
    
    /**
     * 是否需要收缩
     * @return
     */
    protected synchronized boolean shouldShrink()
    {
    	if(!expandable)return false;
    	// Shrink only when the queue is empty and there are more workers than coreSize.
    	return (taskQueue.size()==0&&idleThreads.size()>coreSize);
    }
    
    protected synchronized PoolTask pollTask()
    {
    	if(!taskQueue.isEmpty())
    	{
    		// Tasks are taken from the head, in submission order unless added with isFirst.
    		return (PoolTask)taskQueue.remove(0);
    	}
    	return null;
    }
}
