/*
 * Stores no-fly areas in an SQLite table named nofly through one static connection, which
 * getDatabase opens lazily from GcsDBHelper.dBopenHelper. Rows are identified by their exact x and
 * y values. addData updates the row with the same coordinate pair when checkDataExist finds one
 * and inserts a new row otherwise. Every write passes through doDB, which runs the statement in
 * its own transaction and rethrows failures; the public writers catch these and return false.
 * Reads map rows by column name into NoFlyAreaBean objects or HashMaps, and getDataVersion reports
 * the highest upgradeflag.
 */
package com.selvovan.gcs.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.selvovan.gcs.model.NoFlyAreaBean;
import com.selvovan.gcs.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoflyDBservice {

    private static final String TAG = "NoflyDBservice";

    /**
     * Single connection shared by all static methods. getDatabase sets it once, and nothing in
     * this class closes it.
     */
    static SQLiteDatabase NoFly_db;
    /***
     * 与数据库建立连接
     */
    public synchronized static SQLiteDatabase getDatabase() {
        // The method is synchronized, so two threads cannot both see null and open separate
        // connections. The helper's onCreate runs directly on the first open in addition to any
        // call the helper makes for a new file.
        if (null == NoFly_db) {
            NoFly_db = GcsDBHelper.dBopenHelper.getWritableDatabase();
            GcsDBHelper.dBopenHelper.onCreate(NoFly_db);
            NoFly_db.setLockingEnabled(true);
        }
        return NoFly_db;

    }

    /***
     * 新增数据
     */
    public static boolean addData(List<NoFlyAreaBean> list) {
        boolean isSuccess = false;
        for(int i = 0 ; i< list.size(); i ++){
            isSuccess = addData(list.get(i));
            if(!isSuccess){
                break;
            }
        }

        return isSuccess;
    }

    /**
     * Passes the bean's getters into the sixteen-argument overload in that overload's parameter
     * order.
     */
    public static boolean addData(NoFlyAreaBean noFlyAreaBean){
        return addData( noFlyAreaBean.getCountry(),noFlyAreaBean.getCity(),noFlyAreaBean.getName(),noFlyAreaBean.getType(),
                noFlyAreaBean.getX(),noFlyAreaBean.getY(),noFlyAreaBean.getR(),noFlyAreaBean.getMorder(),noFlyAreaBean.getComment(),
                noFlyAreaBean.getUpgradeflag(),noFlyAreaBean.getLifestatus(),noFlyAreaBean.getArea_id(),noFlyAreaBean.getCreatets(),
                noFlyAreaBean.getAction(),noFlyAreaBean.getEnglishname(),noFlyAreaBean.getUpdatets());
    }

    /**
     * Upsert keyed on the exact pair x, y. Any exception from the lookup, the update or the insert
     * is logged and turned into false; true means the row was written.
     */
    public static boolean addData(String country,String city,String name,String type,double x,double y,double r,int morder,String comment,int upgradeflag,
                                  int lifeStatus , int area_id , String createts,String action,String englishname,String updatets) {
        try {
            // checkDataExist compares doubles for exact equality, so a coordinate that differs in
            // its last digit creates a new row instead of updating the existing one.
            if(checkDataExist(x,y)){
                if(!updateData( country, city, name, type, x, y, r, morder, comment, upgradeflag, lifeStatus, area_id ,createts,action,englishname,updatets)){
                    return false;
                }
            }else{
                String sql = "insert into nofly(country,city,name,type,x,y,r,morder,comment,upgradeflag,lifeStatus , area_id , createts ,action , englishname , updatets) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                // The values follow the column list above one to one, and the doubles and ints are
                // bound as values rather than text.
                Object[] bindArgs = new Object[]{country,city,name, type, x, y, r, morder,comment,upgradeflag,lifeStatus , area_id ,createts,action,englishname,updatets};
                doDB(sql, bindArgs);
            }
        } catch (Exception e) {
            LogUtil.d("MainMenuActivity",e.toString());
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /***
     * 查询整个db最新版本号
     */
    public static int getDataVersion() {

        int data = 0;

        String sql = "select max(upgradeflag) as upgradeflag from nofly";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();

            if (db instanceof SQLiteDatabase)
            {
                cursor = SQLiteInstrumentation.rawQuery(db,sql, null);
            }
            else
                cursor = db.rawQuery(sql, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The aggregate query yields one row, and the loop keeps the value of the last row it
            // reads.
            for (; cursor != null && cursor.moveToNext(); ) {
                data = cursor.getInt(cursor
                        .getColumnIndex("upgradeflag"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();

        return data;
    }

    /*
     * 查询整个禁飞区域
     * */
    public static List<NoFlyAreaBean> getDataList(){
        String sql = "SELECT * FROM nofly";
        return querySpecialNoFlyArea(sql);
    }

    /**
     *查询可见屏幕上的所有禁飞区
     */
    public static List<NoFlyAreaBean> getDataList(double bottom,double top,double left,double right){
        String sql = "SELECT * FROM nofly WHERE x >= " + bottom + " AND x <= " + top + " AND y >= " + left + " AND y <= " + right;
        return querySpecialNoFlyArea(sql);
    }

    /**
     * Runs the given SELECT and builds one bean per row, looking up each column by name, so the
     * column order of the table does not matter. An exception during the loop is printed, and the
     * rows read so far are returned.
     */
    public static List<NoFlyAreaBean> querySpecialNoFlyArea(String sql){

        List<NoFlyAreaBean>  mNofly_list = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        Cursor cur = null;

        if (db instanceof SQLiteDatabase)
        {
            cur = SQLiteInstrumentation.rawQuery(db,sql, null);
        }
        else
            cur = db.rawQuery(sql, null);

        try {
            for (; cur != null && cur.moveToNext(); ) {

                NoFlyAreaBean noflyAreaBean = new NoFlyAreaBean();
                noflyAreaBean.setArea_id(cur.getInt(cur.getColumnIndex("area_id")));
                noflyAreaBean.setLifestatus(cur.getInt(cur.getColumnIndex("lifestatus")));
                noflyAreaBean.setType(cur.getString(cur.getColumnIndex("type")));
                noflyAreaBean.setMorder(cur.getInt(cur.getColumnIndex("morder")));
                noflyAreaBean.setCountry( cur.getString(cur.getColumnIndex("country")));
                noflyAreaBean.setCity( cur.getString(cur.getColumnIndex("city")));
                noflyAreaBean.setUpgradeflag(cur.getInt(cur.getColumnIndex("upgradeflag")));
                noflyAreaBean.setCreatets(cur.getString(cur.getColumnIndex("createts")));
                noflyAreaBean.setR(cur.getDouble(cur.getColumnIndex("r")));
                noflyAreaBean.setName(cur.getString(cur.getColumnIndex("name")));
                noflyAreaBean.setAction(cur.getString(cur.getColumnIndex("action")));
                noflyAreaBean.setEnglishname(cur.getString(cur.getColumnIndex("englishname")));
                noflyAreaBean.setUpdatets(cur.getString(cur.getColumnIndex("updatets")));
                noflyAreaBean.setY(cur.getDouble(cur.getColumnIndex("y")));
                noflyAreaBean.setX(cur.getDouble(cur.getColumnIndex("x")));
                noflyAreaBean.setComment(cur.getString(cur.getColumnIndex("comment")));

                mNofly_list.add(noflyAreaBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cur.close();
        return mNofly_list;
    }

    /***
     * 查询数据
     */
    public static List<HashMap<String, Object>> getDataList(String country) {
        List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map;

        String sql = "select * from nofly where country= ? and lifeStatus = 0";
        // String.valueOf turns a null country into the text "null", which matches only rows stored
        // with that text.
        String[] selectionArgs = new String[]{String.valueOf(country)};
        SQLiteDatabase db = getDatabase();

        Cursor cursor = null;

        if (db instanceof SQLiteDatabase)
        {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, selectionArgs);
        }
        else
        cursor = db.rawQuery(sql, selectionArgs);

        try {
            for (; cursor != null && cursor.moveToNext(); ) {
                map = new HashMap<String, Object>();
                map.put("city", cursor.getString(cursor
                        .getColumnIndex("city")));
                map.put("name", cursor.getString(cursor
                        .getColumnIndex("name")));
                map.put("type", cursor.getString(cursor
                        .getColumnIndex("type")));
                map.put("x", cursor.getDouble(cursor.getColumnIndex("x")));
                map.put("y", cursor.getDouble(cursor.getColumnIndex("y")));
                map.put("r", cursor.getDouble(cursor.getColumnIndex("r")));
                map.put("morder", cursor
                        .getInt(cursor.getColumnIndex("morder")));
                map.put("comment", cursor.getString(cursor
                        .getColumnIndex("comment")));
                dataList.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();

        return dataList;
    }

    /***
     * 判断数据是否已经存在
     *
     * @param x
     * @param y
     */
    public static boolean checkDataExist(double x, double y) {

        String sql = "select * from nofly where x= " + x + " and y = " + y;
        SQLiteDatabase db = getDatabase();

        Cursor cursor = null;

        if (db instanceof SQLiteDatabase)
        {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, null);
        }
        else
            cursor = db.rawQuery(sql, null);

        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;


    }

    /**
     * Sets upgradeflag on every row to the given version, so a later getDataVersion returns it; on
     * an empty table nothing changes. Returns false if doDB throws.
     */
    public static boolean updateDataVersion(int currentNofly_db_version){
        try {
            String upsql = "update nofly set upgradeflag= ?";
            Object[] bindArgs = new Object[]{currentNofly_db_version};
            doDB(upsql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /***
     * 更新数据
     */
    public static boolean updateData(String country,String city,String name,String type,double x,double y,double r,int morder,String comment,
                                     int upgradeflag,int lifestatus,int area_id,String createts,String action,String englishname,String updatets) {



        try {
            String upsql = "update nofly set country=?,city=?,name=?,type=?,r=?,morder=?,comment=?,upgradeflag=?," +
                    "lifestatus=?,area_id=?,createts=?,action=?,englishname=?,updatets=? where x = ? and y = ?";
            // The order follows the SET list, then x and y for the WHERE clause.
            Object[] bindArgs = new Object[]{country, city,name,type, r, morder, comment, upgradeflag, lifestatus ,area_id,createts,action,englishname,updatets,x, y};
            doDB(upsql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Runs one statement in its own transaction. setTransactionSuccessful is reached only when
     * execSQL returns, so endTransaction rolls back a statement that failed. Exceptions are
     * printed here and rethrown, so the callers' catch blocks see SQL errors from this
     * method.
     */
    private static void doDB(String sql,Object[] bindArgs)
    {
        SQLiteDatabase db = null;
        try
        {
            db = getDatabase();
            if (null != db)
            {
                db.beginTransaction();
                // Callers in this class always pass an array. The branch without arguments runs
                // the statement as plain SQL.
                if (null != bindArgs)
                {
                    if (db instanceof SQLiteDatabase)
                    {
                        SQLiteInstrumentation.execSQL(db,sql, bindArgs);
                    }
                    else
                        db.execSQL(sql, bindArgs);
                }
                else
                {
                    if (db instanceof SQLiteDatabase)
                    {
                        SQLiteInstrumentation.execSQL(db,sql);
                    }
                    else
                        db.execSQL(sql);
                }
                db.setTransactionSuccessful();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Wrapping the error in RuntimeException lets it reach callers without a throws
            // clause. The finally block ends the transaction before the exception gets to them.
            throw new RuntimeException(e);
        }
        finally
        {
            db.endTransaction();
        }
    }

}
