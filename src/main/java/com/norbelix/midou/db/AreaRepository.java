/*
 * Reads a parent/child tree of areas from the t_area table of the copied area database and maps
 * rows to Item objects. The constructor opens the database once through AreaDbHelper and keeps it
 * for the object's lifetime. If opening failed, the field is null and every query returns its
 * empty value: a null list, null item, null name or 0. Each query method is synchronized on the
 * repository, so calls from several threads take turns on the one connection, and each closes its
 * cursor in a finally block.
 */
package com.norbelix.midou.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norbelix.midou.entitys.Item;

import java.util.ArrayList;
import java.util.List;

public class AreaRepository {
    /**
     * Null when AreaDbHelper failed to copy or open the file; every query checks this first.
     */
    private final SQLiteDatabase database;
    /**
     * Package-visible so AreaDbHelper can reach the assets and the database path.
     */
    final Context context;
    private static AreaRepository instance=null;

    public AreaRepository(Context context) {
        this.context = context;
        AreaDbHelper dbHelper = new AreaDbHelper(this,context, null, null, 1);
        database= dbHelper.getWritableDatabase();
    }

    /**
     * Caches the first instance in a static field; later calls return it and ignore their context
     * argument.
     */
    public static AreaRepository getInstance(Context context){
        if(instance==null){
            instance=new AreaRepository(context);
        }
        return instance;
    }
    /**
     * Top-level areas are the rows whose parent_id is 1. Returns null without a database, and an
     * empty list when no row matches.
     */
    public synchronized List getProvinces(){
        List list=null;
        if(database!=null){
            list=new ArrayList();
            Cursor cursor = null;
            try {
                String cdt="SELECT * FROM t_area WHERE parent_id=1";
                cursor = database.rawQuery(cdt, null);
                // Columns are looked up by name on each row, so the column order of SELECT * does
                // not matter.
                while (cursor.moveToNext()) {

                    Item item=new Item();
                    item.id=cursor.getInt(cursor.getColumnIndex("id"));
                    item.name= cursor.getString(cursor.getColumnIndex("name"));
                    item.parentId=cursor.getInt(cursor.getColumnIndex("parent_id"));
                    list.add(item);

                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }
    /**
     * The id is appended into the SQL as a number, e.g. parentId 5 gives "SELECT * FROM t_area
     * WHERE parent_id=5"; feeding each result's id back in walks one level deeper.
     */
    public synchronized List getChildren(int parentId){
        List list =null;
        if(database!=null){
            list=new ArrayList();
            Cursor cursor = null;
            try {
                String cdt="SELECT * FROM t_area WHERE parent_id="+parentId;
                cursor = database.rawQuery(cdt, null);
                while (cursor.moveToNext()) {

                    Item item=new Item();
                    item.id=cursor.getInt(cursor.getColumnIndex("id"));
                    item.name= cursor.getString(cursor.getColumnIndex("name"));
                    item.parentId=cursor.getInt(cursor.getColumnIndex("parent_id"));
                    list.add(item);
                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }
    /**
     * Returns a new Item even when no row matches, with its fields left at their defaults; null
     * comes back only when the database is missing.
     */
    public synchronized Item getAreaById(int id){
        Item item=null;
        if(database!=null){
            Cursor cursor = null;
            try {
                String cdt="SELECT * FROM t_area WHERE id="+id;
                item=new Item();
                cursor = database.rawQuery(cdt, null);
                // Only the first row is read, since the id is expected to identify one area.
                if (cursor.moveToNext()) {
                    item.id=cursor.getInt(cursor.getColumnIndex("id"));
                    item.name= cursor.getString(cursor.getColumnIndex("name"));
                    item.parentId=cursor.getInt(cursor.getColumnIndex("parent_id"));
                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return item;
    }
    /**
     * Null both when the database is missing and when no row has this id.
     */
    public synchronized String getNameById(int id){
        String name =null;
        if(database!=null){
            Cursor cursor = null;
            try {
                String cdt="SELECT name FROM t_area WHERE id="+id;
                cursor = database.rawQuery(cdt, null);
                if (cursor.moveToNext()) {
                    name= cursor.getString(cursor.getColumnIndex("name"));
                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return name;
    }
    /**
     * Returns 0 when no row matches or there is no database, so callers cannot tell that apart
     * from a stored parent_id of 0.
     */
    public synchronized int getParentIdById(int id){
        int parentId=0;
        Cursor cursor=null;
        if(database!=null){
            try {
                String cdt="SELECT parent_id FROM t_area WHERE id="+id;
                cursor = database.rawQuery(cdt, null);
                if (cursor.moveToNext()) {
                    parentId=cursor.getInt(cursor.getColumnIndex("parent_id"));

                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return parentId;
    }
}
