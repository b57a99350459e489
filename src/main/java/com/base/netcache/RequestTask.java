/*
 * One queued request: URL, params, method, tag, callback and optional cache Context, which enqueue
 * sets after construction.
 */
package com.base.netcache;

import android.content.Context;

import java.util.List;

/**
 * @Description: 请求任务
 *
 */
 class RequestTask 
{
	/** 是否使用post请求*/
	public boolean usePost=true;
		
	/**
	 * Set once runNextRequest finishes the task; callbacks are skipped while set.
	 */
	public boolean finished=false;
		
	public Object tag;
	
	public RequestCallback callback;
	
	public Context context;
	
	public String url;
	
	public List  params;
		
	public RequestTask(RequestCallback callback,String url,List params,Object tag,boolean usePost)
	{
		this.usePost=usePost;
		this.tag=tag;
		this.callback=callback;			
		this.url=url;
		this.params=params;		
	}
}
