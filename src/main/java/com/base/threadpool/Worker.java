package com.base.threadpool;

/**
 * @Description: 线程池工作线程接口
 *
 */
public interface Worker 
{
}
