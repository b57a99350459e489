/*
 * Worker thread for ThreadPool, started by its constructor. It loops taking tasks from the pool,
 * runs each task's compute and posts the result to the main looper, where ResultDelivery calls
 * deliver. With no task queued it waits on the pool or, once the pool reports it should shrink,
 * asks takeTask whether to exit.
 */
package com.base.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;

/**
 * 
 * @Description: 线程池工作过程管理基类
 * 
 * 工作步骤:
 * 取任务->计算任务->通告任务结果->销毁任务
 *
 */
public class PoolWorker extends Thread implements Worker
{	
	public PoolTask task=null;
	
	public PoolTask pendingTask=null;
	
	private ThreadPool pool=null;
	
	private Handler handler=null;
	
	private Handler resultHandler=new Handler(Looper.getMainLooper());
	
	private BlockingQueue callbacks=null;
	
	/**
	 * 0 while looking for work, 1 during compute, 2 after it.
	 */
	public int state=0;
	
	/** 是否允许线程*/
	private boolean running=false;
			
	public PoolWorker(ThreadPool pool)
	{		
		this.pool=pool;
		running=true;
		start();
	}
	
	private void workLoop()
	{
		// fetchTask returns false when it has set task and true when the worker should end.
		while(!fetchTask())
		{
			if(!running)break;
			pool.runningCount.getAndIncrement();
			
			state=1;
			
			task.setListener(this);
			
			task.setPriority(1);
			
			try
			{
				deliverResult(task, task.compute());
			}
			catch(RuntimeException e)
			{
				// compute failed; this worker keeps taking tasks from the pool.
			}
			
			state=2;
			
			task.setPriority(2);
			
			pool.runningCount.getAndDecrement();			
		}
	}
	
	private synchronized void deliverResult(PoolTask task,Object result)
	{
		if(callbacks!=null)
		{
			 while (true) 
	         {
	             Runnable r = (Runnable) callbacks.poll();
	             if (r == null) 
	             {
	                 break;
	             }
	             handler.removeCallbacks(r);
	         }
		}
		// Posting to the main-looper handler makes deliver run on the main thread, not this
		// worker.
		resultHandler.post(new ResultDelivery(this,task,result));
	}
	
	/**
	 * 取得一个任务
	 */
    private boolean fetchTask() 
    {
        while (running) 
        {
        	pendingTask=pool.pollTask();
        	if(pendingTask!=null)
        	{
        		this.task=pendingTask;
        		return false;
        	}
        	else
        	{
        		state=0;
                // With keepAlive 0, takeTask removes this worker at once; otherwise it waits up to
                // keepAlive for a task and removes the worker only if none came.
                if(!pool.shouldShrink())
                {
                	//等待任务
                	pool.waitForTask();
                	continue;
                }
                //如果任务池为空且当前有超出活动任务线程,尝试取得任务,否则销毁该工作线程
        		pendingTask=pool.takeTask(this);
        		if(pendingTask==null)
        		{
        			return true;
        		}
        		return false;	
        	}            
        }
        return true;
    }
    
    public void run() 
    {
    	workLoop();
    }
}
