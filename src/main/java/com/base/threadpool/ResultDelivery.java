/*
 * Main-thread Runnable that hands a computed result to its task's deliver method.
 */
package com.base.threadpool;

class ResultDelivery implements Runnable
{	
	final PoolWorker worker;
	
	private final PoolTask task;  
	
	private final Object result;
	
	ResultDelivery(PoolWorker worker,PoolTask task,Object result)
	{
		this.worker=worker;
		this.task=task;
		this.result=result;
	}
  
    public void run() 
    {
		task.deliver(result);    	
    }
}
