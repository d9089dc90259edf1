/*
 * Keeps one download record per app in an SQLite table named app_download, holding package name,
 * app name, icon, URL, status, bytes completed, total size and file path. The constructor opens
 * the database and ensures the table exists. Each public method refetches the connection through
 * getDb, so the object reopens it after close(). Writers store status 0 in setInstall, 1 in
 * setPaused, 2 in setCompleted and 3 in setUninstall. setPaused and setCompleted insert a row when
 * none exists, while setInstall and setUninstall only update one. Readers return rows as Bundles
 * keyed by column name.
 */
package com.selvovan.gcs.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.selvovan.gcs.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GcsDownloadDB {
    private static final String FOLDER_DB_NAME = "app_downloaddb.db";
    private static final String TAG = "DownloadDatabase";
    /**
     * Connection shared by all methods. It is null before the first successful open and after
     * close(), and each query or write reassigns it from getDb first.
     */
    private SQLiteDatabase mDb = null;
	private final int DATABASE_VERSION = 1;
    private MyDBHelper mDbHelper;

    public GcsDownloadDB(Context _context) {
        // The version is 1 and onUpgrade is empty, so the helper never alters an existing table.
        mDbHelper = new MyDBHelper(_context, FOLDER_DB_NAME,null, DATABASE_VERSION);
        try {
            mDb = mDbHelper.getWritableDatabase();
            // The helper calls onCreate itself only when the database file is new. Calling it here
            // also creates app_download in an existing file, and CREATE TABLE IF NOT EXISTS makes
            // a repeat call change nothing.
            mDbHelper.onCreate(mDb);
        } catch (Exception e) {

        	// A failure to open is only logged and leaves mDb null. The next method call retries
        	// the open through getDb, which rethrows if it fails again.
        	LogUtil.i(TAG, e.toString());
        }
    }

    /**
     * Closes a connection that is still open when the object is collected; after close() mDb is
     * null, so this step then does nothing.
     */
    @Override
    protected void finalize() throws Throwable
    {
        if (mDb != null)
        {
            mDb.close();
            mDb = null;
        }
        super.finalize();
    }

    /**
     * Removes every row with this package name; with no such row nothing changes. String.valueOf
     * turns a null name into the text "null", so a null argument matches only a row stored under
     * that text.
     */
    public void deleteDownload(String packageName){
    	 mDb = getDb();
		 String sql = new StringBuffer().append("delete from ").append("app_download").append(" where package_name=?").toString();
		 Object[] bindArgs = new Object[]{String.valueOf(packageName)};
         // mDb is declared as SQLiteDatabase, so this test holds whenever it is non-null, and the
         // statement then runs through SQLiteInstrumentation.execSQL.
         if (mDb instanceof SQLiteDatabase)
         {
             SQLiteInstrumentation.execSQL(mDb,sql,bindArgs);
         }
         else
             mDb.execSQL(sql, bindArgs);
    }

    /**
     * Inserts without checking existsDownload. The table has no unique key, so a second call for
     * the same package adds a second row, and getData reads only the first row the query yields.
     */
    public void addDownload(String packagename,String app_name,String icon,String url,int total,int completed,int status,String file_path) {
    	mDb = getDb();
    	// status, completed and total are concatenated as numbers, while the five text fields are
    	// bound. With status 1, completed 500 and total 1000 the clause reads values(?, ?,?,?,'1',
    	// 500,1000,?), and the int column's affinity stores '1' as the integer 1.
    	String sql = "insert into app_download " +
                "(package_name, app_name, icon, url, status, completed, total, filepath)" +
                "values(?, ?,?,?,'"+status+"', "
    		              +completed+","+total+",?)";
    	// The order must match the five placeholders: package_name, app_name, icon and url, then
    	// filepath after the numeric values.
    	Object[] bindArgs = new Object[]{String.valueOf(packagename), String.valueOf(app_name),
    			String.valueOf(icon), String.valueOf(url), String.valueOf(file_path)};
    	if (mDb instanceof SQLiteDatabase)
        {
    		SQLiteInstrumentation.execSQL(mDb,sql,bindArgs);
        }
        else
        	mDb.execSQL(sql, bindArgs);

    }

    /**
     * Marks a download paused with status 1. For an existing row only status and completed change;
     * app_name, icon, url, total and file_path are used only when a new row is inserted. The
     * parameter order is completed then total, the reverse of addDownload.
     */
    public void setPaused(String packagename,String app_name,String icon,String url,int completed,int total,String file_path) {
    	mDb = getDb();
    	String sql = null;
    	Object[] bindArgs = null;
    	if(existsDownload(packagename)){
    		sql = "update "+
    		      "app_download "+"set status "+"= 1, completed= "+completed+ " where package_name = ?";
    		bindArgs = new Object[]{String.valueOf(packagename)};
    	}else {
    		sql = "insert into app_download " +
                    "(package_name, app_name, icon, url, status, completed, total, filepath)" +
                    "values(?, ?,?,?,1, "
    		              +completed+","+total+",?)";
    		bindArgs = new Object[]{String.valueOf(packagename), String.valueOf(app_name),
    				String.valueOf(icon), String.valueOf(url), String.valueOf(file_path)};
    	}
    	if (mDb instanceof SQLiteDatabase)
        {
    		SQLiteInstrumentation.execSQL(mDb,sql,bindArgs);
        }
        else
        	mDb.execSQL(sql, bindArgs);

    }

    /**
     * Marks an existing download installed by setting status 0 and completed to total. A package
     * with no row is skipped, and no row is inserted.
     */
    public void setInstall(String packagename) {
    	mDb = getDb();
    	String sql = null;
    	if(existsDownload(packagename)){
    		sql = "update "+
    		      "app_download " +"set status "+ "= 0, completed=total where package_name = ?";
    		LogUtil.i(TAG, sql);
    	}
    	// nothing to update when the package has no download record
    	if (sql == null)
    		return;
    	Object[] bindArgs = new Object[]{String.valueOf(packagename)};
    	if (mDb instanceof SQLiteDatabase)
        {
    		SQLiteInstrumentation.execSQL(mDb,sql,bindArgs);
        }
        else
        	mDb.execSQL(sql, bindArgs);
    }

    /**
     * Marks a download finished with status 2 and completed equal to total. An update keeps the
     * stored total. An insert writes the given total into both columns, so total 2048 gives
     * values(?, ?,?,?,2, 2048,2048,?).
     */
    public void setCompleted(String packagename,String app_name,String icon,String url,int total,String file_path) {
    	mDb = getDb();
    	String sql = null;
    	Object[] bindArgs = null;
    	if(existsDownload(packagename)){
    		sql = "update "+
    		      "app_download " +"set status "+ "= 2, completed=total where package_name = ?";
    		bindArgs = new Object[]{String.valueOf(packagename)};
    	}else{
    		sql = "insert into app_download " +
                    "(package_name, app_name, icon, url, status, completed, total, filepath)" +
                    "values(?, ?,?,?,2, "
    		              +total+","+total+",?)";
    		bindArgs = new Object[]{String.valueOf(packagename), String.valueOf(app_name),
    				String.valueOf(icon), String.valueOf(url), String.valueOf(file_path)};
    	}
    	LogUtil.i(TAG, sql);
    	if (mDb instanceof SQLiteDatabase)
        {
    		SQLiteInstrumentation.execSQL(mDb,sql,bindArgs);
        }
        else
        	mDb.execSQL(sql, bindArgs);
    }

    /**
     * Marks an existing download uninstalled by setting status 3 and completed to total; without a
     * row nothing changes.
     */
    public void setUninstall(String packagename) {
    	mDb = getDb();
    	String sql = null;
    	if(existsDownload(packagename)){
    		sql = "update "+
    		      "app_download " +"set status "+ "= 3, completed=total where package_name = ?";
    	}
    	// nothing to update when the package has no download record
    	if (sql == null)
    		return;
    	Object[] bindArgs = new Object[]{String.valueOf(packagename)};
    	if (mDb instanceof SQLiteDatabase)
        {
    		SQLiteInstrumentation.execSQL(mDb,sql,bindArgs);
        }
        else
        	mDb.execSQL(sql, bindArgs);
    }

    /**
     * Returns true when at least one row has this package name. The cursor is closed on both
     * branches before returning.
     */
    public boolean existsDownload(String packagename){
    	mDb = getDb();
    	String sql = "select * from " + "app_download" +" where package_name = ?";
    	String[] selectionArgs = new String[]{String.valueOf(packagename)};
    	Cursor cur = null;
    	if (mDb instanceof SQLiteDatabase)
        {
    		cur = SQLiteInstrumentation.rawQuery(mDb,sql,selectionArgs);
        }
        else
            cur = mDb.rawQuery(sql, selectionArgs);

    	if(cur.moveToNext()){
    		cur.close();
    		return true;
    	}else {
    		cur.close();
    		return false;
    	}

    }

    /***
     * 查询单条下载任务的数据
     * @param packageName
     * @return 数据 Bundle，不存在时为 null
     */
    public Bundle getData(String packageName){
    	// Stays null when no row matches, which is the documented result for a missing package.
    	Bundle map = null;

    	mDb = getDb();
    	String sql = "select * from " + "app_download" + " where package_name = ?";
    	String[] selectionArgs = new String[]{String.valueOf(packageName)};
        Cursor cursor = null;
        if (mDb instanceof SQLiteDatabase)
        {
            cursor = SQLiteInstrumentation.rawQuery(mDb,sql, selectionArgs);
        }
        else
            cursor = mDb.rawQuery(sql, selectionArgs);

        // Only the first matching row is read, even when the same package has several rows.
        if(cursor.moveToNext()){
        	map = new Bundle();
        	// Columns are read by position, following the CREATE TABLE order in
        	// MyDBHelper.onCreate from package_name at 0 to filepath at 7. Changing that order
        	// breaks these indexes.
        	map.putString("package_name", cursor.getString(0));
        	map.putString("app_name", cursor.getString(1));
        	map.putString("icon", cursor.getString(2));
        	map.putString("url", cursor.getString(3));
        	map.putInt("status", cursor.getInt(4));
        	map.putInt("completed", cursor.getInt(5));
        	map.putInt("total", cursor.getInt(6));
        	map.putString("filepath", cursor.getString(7));
        }
        cursor.close();

    	return map;
    }

    /**
     * Returns every row whose status equals the argument, or all rows when status is negative. For
     * example, listData(2) gives completed downloads and listData(-1) gives the whole table. An
     * empty result is an empty list, never null.
     */
    public List<Bundle> listData(int status){
    	List<Bundle> mList = new ArrayList<Bundle>();

    	mDb = getDb();
    	String sql = null;

    	// The int is written as quoted text, so status 1 gives where status = '1'. SQLite converts
    	// that text to a number before comparing it with the integer column.
    	if(status>=0){
    		sql = "select * from " + "app_download" + " where status = " + "'"
                    + status + "'";
    	}else {
    		sql = "select * from " + "app_download" ;
    	}

    	Cursor cursor = null;
        if (mDb instanceof SQLiteDatabase)
        {
            cursor = SQLiteInstrumentation.rawQuery(mDb,sql, null);
        }
        else
            cursor = mDb.rawQuery(sql, null);

        // Uses the same column positions as getData.
        while(cursor.moveToNext()){
        	Bundle map = new Bundle();
        	map.putString("package_name", cursor.getString(0));
        	map.putString("app_name", cursor.getString(1));
        	map.putString("icon", cursor.getString(2));
        	map.putString("url", cursor.getString(3));
        	map.putInt("status", cursor.getInt(4));
        	map.putInt("completed", cursor.getInt(5));
        	map.putInt("total", cursor.getInt(6));
        	map.putString("filepath", cursor.getString(7));
        	mList.add(map);
        }
        cursor.close();

    	return mList;
    }

    /**
     * Reopens lazily after close(), so the object stays usable; rethrows the error if opening throws.
     */
    private SQLiteDatabase getDb()
    {
        if (mDb == null)
        {
            try
            {
                mDb = mDbHelper.getWritableDatabase();
            }
            catch (RuntimeException e)
            {
            	LogUtil.i(TAG, e.toString());
            	throw e;
            }
        }
        return mDb;
    }

    /**
     * Closes the connection. The object stays usable because the next method call reopens it
     * through getDb.
     */
    public void close()
    {
        if (mDb != null)
        {
            mDb.close();
            mDb = null;
        }
    }
    
    class MyDBHelper extends SQLiteOpenHelper
    {

        public MyDBHelper(Context _context, String name, SQLiteDatabase.CursorFactory factory, int version)
        {
            super(_context, name, factory, version);
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db)
        {
            // Every column is not null with a default, and there is no primary key, so nothing
            // prevents duplicate package rows. SQLite does not enforce the varchar lengths.
            StringBuilder sql = new StringBuilder(1024);
            sql.append("CREATE TABLE IF NOT EXISTS app_download (");
            sql.append("package_name varchar(32) not null default '',");
            sql.append("app_name varchar(32) not null default '',");
            sql.append("icon varchar(32) not null default '',");
            sql.append("url varchar(32) not null default '',");
            sql.append("status int(1) not null default 0,");
            sql.append("completed int (11) not null default 0,");//下载大小
            sql.append("total int(11) not null default '0',");//总大小
            sql.append("filepath varchar(128) not null default '')");//存储文件的地址

            LogUtil.i(TAG, sql.toString());
            String createSql = sql.toString();
            // The test holds for any non-null db, so table creation goes through
            // SQLiteInstrumentation.
            if (db instanceof SQLiteDatabase)
            {
                SQLiteInstrumentation.execSQL(db,createSql);
            }
            else
                db.execSQL(createSql);
        }

        /**
         * Empty, so raising DATABASE_VERSION changes the stored version without changing the
         * table.
         */
        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }

    }
}
