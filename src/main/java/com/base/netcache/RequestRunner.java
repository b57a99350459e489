/*
 * Executor task that makes its manager run the newest pending request.
 */
package com.base.netcache;

class RequestRunner implements Runnable
{
	final HttpRequestManager manager;

	RequestRunner(HttpRequestManager manager)
	{
		this.manager=manager;
	}
	    
    public void run() 
    {
        manager.runNextRequest();
    }
}
