package com.base.netcache;

/**
 * @Description: 请求回调接口
 *
 */
public interface RequestCallback
{
	/**
	 * 回调网络返回结果,注意:这个回调并不一定在界面上调用,
	 * 如果外部回调需要立即回载界面需要使用handler.post调度
	 * 直接使用前先判断是否被取消
	 * @see HttpResult#isSuccess()
	 * @param url
	 * @param tag
	 * @param lastResult  false表示是非缓存数据
	 * @param result
	 */
	void onNetworkResult(String url,Object tag,boolean lastResult,HttpResult result);
	
	/**
	 * 回调缓存获取的数据
	 * url,tag均为请求时传入参数,这里会原样返回
	 * @param url
	 * @param tag
	 * @param result
	 */
	void onCacheLoaded(String url,Object tag,HttpResult result);
	
	/**
	 * 判断网络可以使用与否
	 * @return
	 */
	boolean isNetworkAvailable();

	/**
	 * 拦截请求
	 * @param url
	 * @param tag
	 */
	boolean interceptRequest(String url,Object tag);
}
