/*
 * Null-tolerant emptiness checks; whitespace-only text counts as not empty.
 */
package com.base.util;

/**
 * @Description: 字符串工具
 */
public class StringUtil
{
	/** null或空串 */
	public static boolean isEmpty(String s)
	{
		return s==null||s.length()==0;
	}

	public static boolean isNotEmpty(String s)
	{
		return !isEmpty(s);
	}
}
