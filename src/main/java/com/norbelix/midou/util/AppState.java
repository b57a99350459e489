/*
 * Holds process-wide mutable state in public static fields; ShareTypeCallback fills shareTypes,
 * while constants and items stay null until some code assigns them.
 */
package com.norbelix.midou.util;

import android.util.SparseArray;

import com.norbelix.midou.entitys.ConstantData;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.entitys.UserInfo;

import java.util.List;

/**
 * 程序本地状态缓存类
 * 
 */
public class AppState {
	
	public static UserInfo currentUser = new UserInfo();	//用户信息
	public static ConstantData constants = null;
	public static List<ShareType> items = null;
	public static List shareTypes = null; 
	public static SparseArray sparseCache = new SparseArray();

}
