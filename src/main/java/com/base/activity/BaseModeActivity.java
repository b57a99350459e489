/*
 * Template Activity that fixes when subclass hooks run. onCreate calls initViews and initData,
 * then on a recreation from saved state may call onReset and broadcast an app reset before
 * restoreState; onSaveInstanceState routes through saveState. The first onResume after each
 * onCreate calls startWork, and every onResume calls resumeWork. onDestroy marks the instance
 * destroyed and, if the static clearFieldsOnDestroy is set, nulls reference fields by reflection.
 */
package com.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.base.events.ConfigChangeDispatcher;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * @Description:Activity基类
 * 1.支持重启恢复数据.
 * 2.横竖屏切换监听
 * 3.提升启动速度,各控件初始化后,等待窗口对象创建完毕后再
 *   进行业务逻辑操作(在onResume中实现)
 *
 */
public abstract class BaseModeActivity extends Activity
{	
	//是否需要在onDestroy时清空属性以便于加快内存释放
	public static boolean clearFieldsOnDestroy = false;
	
	//是否需要重置（如:意外销毁重启后导致全局变量被置空）
	protected static boolean needsReset = true;
	
	public Context activityContext = this;
	
	//用于绑定生命标志
	public boolean destroyed=false;
	
	/**
	 * Set as the last step of onCreate and cleared by the next onResume, so startWork runs once
	 * per creation.
	 */
	private boolean created=false;
	
	/** 初始化视图对象*/
	protected abstract void initViews();
	
	/**  初始化相关数据*/
	protected abstract void initData();
	
	/** 开始进行业务逻辑*/
	protected abstract void startWork();
	
	/**  恢复业务逻辑（resume时）*/
	protected abstract void resumeWork();
	
	/**  在应用被重启时会被调用*/
    protected void onReset(){}
	
	/**  横竖屏切换监听(需要在配置文件中加上android:configChanges)*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfigChangeDispatcher.dispatch(newConfig);
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Views and data exist before any reset or restore, so those hooks may use them.
        initViews();
        initData();
        if(savedInstanceState!=null)
        {
        	// needsReset is static, starts true and is cleared by every onCreate, so it is still
        	// true here only when the first creation in this process comes from saved state; the
        	// reset runs at most once per process.
        	if(needsReset)
        	{
        		onReset();
        		needsReset=false;
        		//通知普通Activity重置所有数据(主要是全局变量)
        		sendBroadcast(new Intent("com.base.activity.BaseActivity.appReset"));
        	}
        	restoreState(savedInstanceState);
        }
        else
        {
        	// A normal first start clears the flag, so later recreations in this process skip the
        	// reset.
        	needsReset=false;
        }
        created=true;
    }   
	
	/** 
	 * 恢复保存的实例对象
	 * @param savedInstanceState
	 */
	protected void restoreState(Bundle savedInstanceState) {
		
	}
	
	/**
	 * 保存实例以便在被重启后恢复
	 * @param outState
	 */
    protected void saveState(Bundle outState){};
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Subclass entries land in the Bundle that a recreation later passes to restoreState.
    	saveState(outState);
    	super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onDestroy() 
    {
    	synchronized(this)
    	{
    		destroyed=true;
    	}
    	
    	super.onDestroy();
    	if(clearFieldsOnDestroy)
    	{
    		// Must run before activityContext is nulled below, as that field is the target.
    		clearFields(activityContext);
    	}
    	activityContext=null;
    }
       
    @Override
    protected void onResume() {
    	super.onResume();
    	// created is set only in onCreate, so startWork runs once, on the first onResume after each
    	// create. resumeWork runs on every resume.
    	if(created)
    	{
    		created=false;
        	startWork();
    	}
    	resumeWork();
    }
   
    /**
     * 释放Activity各属性,加速内存释放速度
     * @param target
     */
    protected synchronized void clearFields(Object target)
    {
        if (target == null) return;
        // If any static field of the target's class refers to the target itself, nothing is
        // cleared.
        if (isHoldingStaticRef(target)) return;
        // Only fields declared by the runtime class are read, not inherited ones, so
        // BaseModeActivity's own fields stay set.
        Field[] fields=target.getClass().getDeclaredFields();
        for (Field field: fields) 
        {
        	int modifiers=field.getModifiers();
            // Final, static and simple-typed fields are kept; every other field is set to null.
            if ((modifiers & Modifier.FINAL) == Modifier.FINAL) continue;
            if ((modifiers & Modifier.STATIC) == Modifier.STATIC) continue;
            if (isSimpleType(field)) continue;
            nullifyField(field,target);
        }
    }
    
    private void nullifyField(Field field,Object target) {
        try{
            field.setAccessible(true);
            field.set(target, null);
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * True for primitives, String and the boxed Boolean, Integer, Long, Double, Float, Short and
     * Byte; every other type counts as a reference.
     */
    private static boolean isSimpleType(Field field) {
        Class type = field.getType();
        return(type.isPrimitive() || type == String.class ||
                type == Boolean.class || type == Integer.class ||
                type == Long.class || type == Double.class ||
                type == Float.class || type == Short.class ||
                type == Byte.class);
    }

    /**
     * Reads every declared field and returns true at the first static one whose value is the
     * target object itself.
     */
    private boolean isHoldingStaticRef(Object target){
        boolean isHoldingStaticRef = false;
        Class targetClass = target.getClass();
        Field[] fields = targetClass.getDeclaredFields();
        Object value = null;
        for (Field field: fields) 
        {
            int modifiers=field.getModifiers();
            try 
            {
                field.setAccessible(true);
                value = field.get(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if((modifiers & Modifier.STATIC) == Modifier.STATIC && value == target)
            {
                isHoldingStaticRef = true;
                break;
            }
        }
        return isHoldingStaticRef;
    }

}
