/*
 * Unit of work for ThreadPool: a PoolWorker runs compute on its thread, then deliver receives the
 * result on the main thread.
 */
package com.base.threadpool;

/**
 * @Description: 线程池任务基类 
 * 1.首先计算任务完成结果,然后在主线程中调用deliver
 */
public abstract class PoolTask 
{	
	private Worker listener=null;
	
	private int priority=0;
	
	public PoolTask(){		
	}
	
	protected void deliver(Object result)
	{
		
	}
	
	public void setPriority(int priority)
	{
		this.priority=priority;
	}
	
	public void setListener(Worker listener)
	{
		this.listener=listener;
	}
	
	public abstract Object compute() ;	
}
