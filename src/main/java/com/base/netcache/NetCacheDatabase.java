/*
 * Single SQLite-backed store of response bodies keyed by URL, in table net_cache. getInstance
 * creates one instance, which opens the writable database at once; loadCache and saveCache are
 * synchronized on it, so reads and writes from request threads take turns and share one
 * ContentValues buffer.
 */
package com.base.netcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * @Description: 网络数据缓存
 * UseAge:
  	NetCacheDatabase database=NetCacheDatabase.getInstance(MainActivity.this);
	CacheEntry entry=database.loadCache("http://www.baidu.com");
 *
 */
public class NetCacheDatabase extends SQLiteOpenHelper 
{
 	private SQLiteDatabase db;

    /**
     * Reused by every saveCache call and cleared before and after use, shared only inside the
     * synchronized saveCache.
     */
    private ContentValues values = new ContentValues();
        
    private static NetCacheDatabase instance;
    
    private NetCacheDatabase(Context context) 
    {
		super(context, "net_cache_db.db", null, 1);
		db=getWritableDatabase();
    }
    
    public static synchronized NetCacheDatabase getInstance(Context context)
    {
    	if(instance==null)
    	{
    		// Only the first caller's Context is used; later ones are ignored.
    		instance=new NetCacheDatabase(context);
    	}
    	return instance;
    }
    
    /**
     * 读取指定连接的缓存实体
     * @param url
     * @return
     */
	public synchronized CacheEntry loadCache(String url)
	{
		Cursor cr=db.query("net_cache", null, "url=?", new String[]{url},null,null,null);
		try
		{
			// An empty match, or any error while reading, yields null, so callers treat both as no
			// cache.
			if(cr.getCount()==0)
			{
				return null;
			}
			else
			{
				cr.moveToFirst();
				CacheEntry entry=new CacheEntry();
				entry.url=url;
				entry.time=cr.getLong(cr.getColumnIndex("_time"));
				entry.content=cr.getString(cr.getColumnIndex("content"));
				return entry;
			}
		}
		catch(Exception e)
		{
			return null;
		}
		finally
		{
			cr.close();
		}
	}		
	
	/**
	 * 保存缓存到本地
	 * @param url
	 * @param content
	 * @return 更新了已有缓存时为true
	 */
	public synchronized boolean saveCache(String url,String content) 
    {
    	try
    	{
	        values.clear();
	        values.put("content", content);
	        // Stores the current millisecond time as text in the INTEGER _time column.
	        values.put("_time", System.currentTimeMillis()+"");
	        //跟新,如果没有则创建
			int updated=db.update("net_cache", values, "url=?", new String[]{url});
			if(updated>0)
			{
				return true;
			}
	        values.put("url",url);
			db.insert("net_cache", null,values);
			return false;
    	}
    	catch(Exception e)
    	{
    		return false;
    	}
    	finally
    	{
    		values.clear();
    	}
    }
        
    /**
     * 逻辑中未使用到,保留
     */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
			
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL("create table if not exists net_cache(url text primary key,content text,_time  INTEGER);");
	}
}
