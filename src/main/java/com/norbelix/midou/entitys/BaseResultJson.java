/*
 * Response envelope whose data string is parsed with fastjson on demand; getData returns one
 * object, or null if parsing fails.
 */
package com.norbelix.midou.entitys;

import com.alibaba.fastjson.JSON;
import com.base.util.StringUtil;

import java.util.List;

public class BaseResultJson {
	public int status;
	public int error = -200;
	public String data;
	private transient List	cacheList;
	public <T> T getData(Class<T> c) {
		T result = null;
		try{
			result = JSON.parseObject(data, c);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The first non-null parse is cached and returned on later calls, whatever class is passed.
	 */
	public List getListData(Class c) {
		List list = null;
		if (cacheList != null) {
			list = cacheList;
		} else {
			if (!StringUtil.isEmpty(data)) {
				try {
						
					list = JSON.parseArray(data, c);
				} catch (Exception e) {
				}
			}
			cacheList = list;
		}
		
		
		return list;
	}

}
