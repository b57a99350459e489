/*
 * Runs HTTP GET or POST requests on a bounded thread pool and, when a Context is given, serves and
 * refreshes their bodies through the SQLite NetCacheDatabase. submit puts a RequestTask on a
 * pending list and hands one RequestRunner to the executor; each runner takes the newest pending
 * task and runs processRequest, which reports through the task's RequestCallback. Cached data goes
 * to onCacheLoaded, changed fresh data to onNetworkResult with lastResult true, and every other
 * outcome to onNetworkResult with lastResult false. Status codes used besides HTTP ones: -1 for no
 * network, 404 for a failed fetch while online, 2 for a request dropped from a full list.
 */
package com.base.netcache;

import android.content.Context;

import com.base.threadpool.BoundedExecutor;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @Description: 简单封装http请求,支持简单缓存数据
 *
 */
public class HttpRequestManager 
{
	/**  连接超时(ms)*/
	public static int connectTimeout=5*1000;
	
	/** 读取超时(ms)*/
	public static int readTimeout=10*1000;

	/**
	 * When true, each processed request prints its URL with total, cache-callback and
	 * network-callback durations.
	 */
	private boolean timingEnabled=false;
	
	/**
	 * Largest pending list size kept; adding the eleventh task drops the oldest.
	 */
	private int maxPending=10;
	
	private ExecutorService executor;
	
	protected static HttpRequestManager instance;
	
	/**
	 * Appended to by enqueue, taken from the end by runNextRequest and from the front when
	 * dropping, so the newest runs first and the oldest is dropped.
	 */
	private List pendingRequests;
	
	private List runningRequests;

	public static HttpRequestManager getInstance()
	{
		if(instance==null)
		{
			instance=new HttpRequestManager();
		}
		return instance;
	}
	
	public HttpRequestManager()
	{
		// 6 core threads, 10 maximum, 3 s idle keep-alive; tasks the pool rejects wait in
		// BoundedExecutor's overflow list.
		executor = BoundedExecutor.newExecutor(6, 10, 3*1000);
		pendingRequests=Collections.synchronizedList(new ArrayList());
		runningRequests=Collections.synchronizedList(new ArrayList());
	}
	
	/**
	 * Sends params as a UTF-8 form body when non-null; the body is read only for status 200, so
	 * any other status yields a result whose isSuccess is false. IOException from the client
	 * propagates.
	 */
	public static HttpResult post(String url,
					List<NameValuePair> params) throws IOException
	{
			HttpPost request = new HttpPost(url);
			DefaultHttpClient client = new DefaultHttpClient();
			try
			{
			HttpResponse response = null;
			if (params != null) 
			{
					UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
					request.setEntity(p_entity);
			}
			// Timeouts are read from the static fields on each call, so changes apply to later
			// requests.
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, readTimeout);
			response = client.execute(request);					
			HttpResult result=new HttpResult();
			result.setStatusCode(response.getStatusLine().getStatusCode());
			if(result.getStatusCode()==200)
			{
				String content=EntityUtils.toString(response.getEntity(),"utf-8");
				if(content!=null)
				{
					result.setBody(content);
				}
			}
			return result;
			}
			finally
			{
				// A new client is made per call and shut down here even when execute throws.
				client.getConnectionManager().shutdown();
			}
	}
	
    private void printTiming(long total,long y,long x,RequestTask pendingRequest)
    {
    	String url=buildUrl(pendingRequest.url, pendingRequest.params);
    	System.out.println(url+" [共用时="+total+"ms,cacheNetData="+x+"ms,callbackNetData="+y+"ms"+ "]");
    }
    
	private void processRequest(RequestTask pendingRequest)
	{
		if(pendingRequest.callback!=null)
		{
			//供上级逻辑层处理请求取消
			if(pendingRequest.callback.interceptRequest(pendingRequest.url, pendingRequest.tag))
			{
				return;
			}
		}  
		long start=System.currentTimeMillis();
		HttpResult result=new HttpResult();
		long x=0;
		long y=0;
		try
		{
			// Without a callback, or when it reports no network, no request is made and the result
			// keeps status -1.
			if(pendingRequest.callback!=null&&pendingRequest.callback.isNetworkAvailable())
			{
				//读取缓存,并否则更新缓存,通知界面更新
				if(pendingRequest.context!=null)
				{
					// The cache is keyed by url alone; params are not part of the key.
					NetCacheDatabase database=NetCacheDatabase.getInstance(pendingRequest.context);
					CacheEntry entry=database.loadCache(pendingRequest.url);
					if(entry!=null)
					{
						result.setStatusCode(200);
						result.setBody(entry.content);
						if(!pendingRequest.finished)
						{
							x=System.currentTimeMillis();
							pendingRequest.callback.onCacheLoaded(
									pendingRequest.url,pendingRequest.tag,result);
							x=System.currentTimeMillis()-x;
						}
					}
					//无论缓存有否都把数据更换新
					result=request(pendingRequest.url, pendingRequest.params, pendingRequest.usePost);
					// Saves and reports only a successful body that differs from the cache.
					// Example: cached A, fetched B saves B, calls onNetworkResult with true and
					// returns; fetched A saves nothing and falls through to the final callback
					// with false.
					if(result.isSuccess()&&(entry==null||!((String)result.getBody()).equals(entry.content)))
					{
						database.saveCache(pendingRequest.url, (String)result.getBody());	
						if(pendingRequest.callback!=null&&!pendingRequest.finished)
						{
							y=System.currentTimeMillis();
							pendingRequest.callback.onNetworkResult(pendingRequest.url,pendingRequest.tag,true,result);
							y=System.currentTimeMillis()-y;
						}
						//新数据已回调,不再发送最终回调
						if(timingEnabled)
						{
							printTiming(System.currentTimeMillis()-start,y,x,pendingRequest);
						}
						return;
					}		
				}
				else
				{
					result=request(pendingRequest.url, pendingRequest.params, pendingRequest.usePost);
				}
			}
			else
			{
				//返回错误码表示断网
				result.setStatusCode(-1);
			}
		}
		catch(Exception e)
		{
			// The status changes only for an unfinished task with a callback: 404 if the network
			// still reports available, else -1. The result may still carry the cached body if the
			// fetch itself threw.
			e.printStackTrace();
			//网络不通情况下返回-1会话取消码
			if(!pendingRequest.finished&&pendingRequest.callback!=null)
			{
				if(pendingRequest.callback.isNetworkAvailable())
				{
					result.setStatusCode(404);
				}
				else
				{
					result.setStatusCode(-1);
				}
			}			
		}
		//如果没传context库表示没传入缓存,则会话以网络返回值为准
		if(!pendingRequest.finished&&pendingRequest.callback!=null)
		{
			// Final report, lastResult false: no cache, unchanged or failed data, or no network.
			y=System.currentTimeMillis();
			pendingRequest.callback.onNetworkResult(pendingRequest.url,pendingRequest.tag,false,result);
			y=System.currentTimeMillis()-y;
		}
		if(timingEnabled)
		{
			printTiming(System.currentTimeMillis()-start,y,x,pendingRequest);
		}
	}
	
	/**
	 * Runs on the caller's thread, so a dropped task's status-2 onNetworkResult also arrives on
	 * that thread.
	 */
	private void enqueue(String url, List params, Object tag, boolean usePost, Context context, RequestCallback callback)
	{
		RequestTask pendingRequest=new RequestTask(callback,url,params,tag,usePost);
		pendingRequest.context=context;
		pendingRequests.add(pendingRequest);
		//队列满时,抛弃首个活动,保持新的活动请求
		if(pendingRequests.size()>maxPending)
		{
			pendingRequest=(RequestTask)pendingRequests.remove(0);
			HttpResult result=new HttpResult();
			result.setStatusCode(2);
			if(pendingRequest.callback!=null)
			{
				pendingRequest.callback.onNetworkResult(pendingRequest.url, pendingRequest.tag, false, result);
			}
		}
	}
	
	public static HttpResult get(String url,
								List<NameValuePair> params) throws IOException
	{
			StringBuilder getParams=null;
			
			// Params are joined as name=value pairs with &, each value URL-encoded. For example, a=1
			// and b=2 give url?a=1&b=2. Without params the URL is used as given.
			if (params != null&&params.size()!=0) 
			{
				boolean isFirst=true;
				getParams=new StringBuilder();
				getParams.append(url).append("?");
				for (NameValuePair pair : params) 
				{
					if(isFirst)
					{
						getParams.append(pair.getName());
						getParams.append("=");
					}
					else
					{
						getParams.append("&");
						getParams.append(pair.getName());
						getParams.append("=");
					}
					// Only values are URL-encoded as UTF-8 (a space becomes +); names go in as
					// given.
					getParams.append(URLEncoder.encode(pair.getValue(), HTTP.UTF_8));
					isFirst=false;
				}				
			}
			else
			{
				getParams=new StringBuilder();
				getParams.append(url);
			}
			HttpGet request = new HttpGet(getParams.toString());
			DefaultHttpClient client = new DefaultHttpClient();
			try
			{
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, readTimeout);
			HttpResponse response = client.execute(request);
			
			HttpResult result=new HttpResult();
			result.setStatusCode(response.getStatusLine().getStatusCode());
			if(result.getStatusCode()==200)
			{
				String content=EntityUtils.toString(response.getEntity(),"utf-8");
				if(content!=null)
				{
					result.setBody(content);
				}
			}
			return result;
			}
			finally
			{
				client.getConnectionManager().shutdown();
			}
	}
	
	/**
	 * 取得一个请求
	 */
    final void runNextRequest() 
    {
    	RequestTask pendingRequest=null;
    	//队列满时请求会被丢弃,此时队列可能已空
    	synchronized(pendingRequests)
    	{
    		if(!pendingRequests.isEmpty())
    		{
    			// Takes from the end: with A then B pending, B runs first.
    			pendingRequest=(RequestTask)pendingRequests.remove(pendingRequests.size()-1);
    		}
    	}
    	// Tasks already marked finished are skipped; the flag is set only after processRequest
    	// returns.
    	if(pendingRequest!=null&&!pendingRequest.finished)
    	{
    		runningRequests.add(pendingRequest);
    		processRequest(pendingRequest);
    		runningRequests.remove(pendingRequest);
    		pendingRequest.finished=true;
    	}
    }
    
	private String buildUrl(String url,List<NameValuePair> params)
	{
		// Builds the query form of get, values not encoded; used only for the timing log.
		StringBuilder getParams=null;
		if(params != null&&params.size()!=0) 
		{
			boolean isFirst=true;
			getParams=new StringBuilder();
			getParams.append(url).append("?");
			for (NameValuePair pair : params) 
			{
				if(isFirst)
				{
					getParams.append(pair.getName());
					getParams.append("=");
				}
				else
				{
					getParams.append("&");
					getParams.append(pair.getName());
					getParams.append("=");
				}
				getParams.append(pair.getValue());
				isFirst=false;
			}
			url=getParams.toString();
		}
		return url;
	}
    
	/**
	 * 发出一个http请求
	 * @param url
	 * @param params	
	 * @return
	 */
	protected HttpResult request(String url,List<NameValuePair> params,boolean usePost) throws IOException
	{
		return usePost?post(url, params):get(url,params);
	}
	
	/**
	 * 添加一个请求到请求列表
	 * @param tag
	 * @param url
	 * @param params
	 * @param context
	 */
	public void submit(String url,Object tag,List<NameValuePair> params,boolean usePost,Context context,RequestCallback callback)
	{
		// One runner per submit, so each submit consumes at most one pending task.
		enqueue(url, params, tag, usePost, context, callback);
		//线程池开启并发
		executor.execute(new RequestRunner(this));
	}
}
