/*
 * Holds an HTTP status and body; status starts at -1, and isSuccess needs both status 200 and a
 * non-null body.
 */
package com.base.netcache;

/**
 * @Description: http返回结果
 *
 */
public class HttpResult 
{
	private int statusCode=-1;
	private Object body=null;
	
	public void setStatusCode(int statusCode)
	{
		this.statusCode=statusCode;
	}
	
	public void setBody(Object body)
	{
		this.body=body;
	}
	
	public boolean isSuccess()
	{
		return statusCode==200&&body!=null;
	}
	
	public int getStatusCode()
	{
		return statusCode;
	}
	
	public Object getBody()
	{
		return body;
	}
}
