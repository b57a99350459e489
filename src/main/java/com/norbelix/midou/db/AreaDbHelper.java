/*
 * Supplies the area database by copying the bundled areaData.db asset over the app's local
 * database file and opening that copy, bypassing SQLiteOpenHelper's own open-and-version logic.
 * AreaRepository's constructor calls getWritableDatabase once, and a null return means the copy or
 * open failed.
 */
package com.norbelix.midou.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.io.StreamUtils;
import com.norbelix.midou.util.DebugPrinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class AreaDbHelper extends SQLiteOpenHelper {
    /**
     * Source of the Context used to find the database path and the assets.
     */
    final AreaRepository owner;
    public AreaDbHelper(AreaRepository owner, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.owner=owner;
    }

    // 每次打开时用 assets 中的 areaData.db 覆盖本地数据库文件
    @Override
    public synchronized SQLiteDatabase getWritableDatabase(){
        // The path is fixed to areaData.db, so the name given to the constructor plays no part
        // here.
        File dbFile=owner.context.getDatabasePath("areaData.db");
        try {
            if(!dbFile.exists()){
                File file = new File(dbFile.getParentFile().getPath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                dbFile.createNewFile();
            }

            // Every call rewrites the file from the asset, so changes made to the local copy never
            // survive the next open.
            InputStream stream= owner.context.getAssets().open("areaData.db");
            FileOutputStream outputStream=new FileOutputStream(dbFile);
            StreamUtils.copy(stream, outputStream);
        }catch (Exception e){
            DebugPrinter.print(e);
            // Any failure in creating or copying the file yields null, which AreaRepository's
            // queries treat as no data.
            return null;
        }
        return  SQLiteDatabase.openOrCreateDatabase(dbFile,null);
    }

    /**
     * Empty because the override opens the file directly, so SQLiteOpenHelper's version handling
     * does not reach these hooks through it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
