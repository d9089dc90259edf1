/*
 * Static data access for the nofly table: every method goes through one lazily opened, shared
 * writable database from getDatabase. Writes are upserts keyed on the exact (x, y) pair: addData
 * asks checkDataExist, then updates or inserts. Each write runs in its own transaction through
 * doDB, which rethrows failures so the writing methods can return false. Reads run raw SQL and
 * copy cursor rows into NoFlyAreaBean objects or maps, printing and swallowing row-mapping errors.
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

public class GcsDBservice {

	private static final String TAG = null;
	static SQLiteDatabase Gcs_db;

	/**
	 * Synchronized so that concurrent first calls open the database only once; later calls return
	 * the cached handle. onCreate is called again on first open, which is harmless because its
	 * statements use IF NOT EXISTS.
	 */
	public synchronized static SQLiteDatabase getDatabase() {
		if (Gcs_db == null) {
			Gcs_db = GcsDBHelper.dBopenHelper.getWritableDatabase();
			GcsDBHelper.dBopenHelper.onCreate(Gcs_db);
			Gcs_db.setLockingEnabled(true);
		}
		return Gcs_db;
	}

	/**
	 * 增加禁航区信息
	 * 
	 * @param list
	 */
	public static boolean addData(List<NoFlyAreaBean> list) {
		boolean result = false;
		// Stops at the first failed row and returns false; rows written before it stay written,
		// because each one commits separately. An empty list returns false.
		for (int i = 0; i < list.size(); i++) {
			result = addData(list.get(i));
			if (!result) {
				break;
			}
		}
		return result;
	}

	/**
	 * Unpacks the bean into the field-by-field overload; no _id is passed, so the database assigns
	 * it on insert.
	 */
	public static boolean addData(NoFlyAreaBean noFlyAreaBean) {
		String country = noFlyAreaBean.getCountry();
		String city = noFlyAreaBean.getCity();
		String areaname = noFlyAreaBean.getName();
		String areatype = noFlyAreaBean.getType();
		double positionX = noFlyAreaBean.getX();
		double positionY = noFlyAreaBean.getY();
		double radius = noFlyAreaBean.getR();
		int order = noFlyAreaBean.getMorder();
		String comment = noFlyAreaBean.getComment();
		int updatechoice = noFlyAreaBean.getUpgradeflag();
		int lifeStatus = noFlyAreaBean.getLifestatus();
		int area_id = noFlyAreaBean.getArea_id();
		String createts = noFlyAreaBean.getCreatets();
		String action = noFlyAreaBean.getAction();
		String englishName = noFlyAreaBean.getEnglishname();
		String updatets = noFlyAreaBean.getUpdatets();
		return addData(country, city, areaname, areatype, positionX,
				positionY, radius, order, comment, updatechoice, lifeStatus,
				area_id, createts, action, englishName, updatets);
	}

	public static boolean addData(String country, String city,
			String areaname, String areatype, double positionX,
			double positionY, double radius, int order, String comment,
			int updatechoice, int lifeStatus, int area_id, String createts,
			String action, String englishName, String updatets) {
		try {
			// Rows match only when x and y are exactly equal as doubles, so an area whose
			// coordinates shift slightly is inserted as a new row rather than updated.
			if (checkDataExist(positionX, positionY)) {
				return updateData(country, city, areaname, areatype, positionX,
						positionY, radius, order, comment, updatechoice,
						lifeStatus, area_id, createts, action, englishName,
						updatets);
			} else {
				// The sixteen placeholders take the sixteen values below in order; _id is filled
				// by AUTOINCREMENT.
				String sql = "insert into nofly(country,city,name,type,x,y,r,morder,comment,upgradeflag,lifeStatus , area_id , createts ,action , englishname , updatets) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				doDB(sql, new Object[] { country, city, areaname, areatype,
						positionX, positionY, radius, order, comment,
						updatechoice, lifeStatus, area_id, createts, action,
						englishName, updatets });
			}
		} catch (Exception e) {
			LogUtil.d("MainMenuActivity", e.toString());
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 获取升级标记最新的版本号
	 */
	public static int getDataVersion() {
		int version = 0;

		// The aggregate yields at most one row; version stays 0 when no row is read or the read
		// fails.
		String sql = "select max(upgradeflag) as upgradeflag from nofly";
		Cursor cursor = null;
		try {
			SQLiteDatabase database = getDatabase();

			if (!(database instanceof SQLiteDatabase))
				cursor = database.rawQuery(sql, null);
			else
				cursor = SQLiteInstrumentation.rawQuery(
						database, sql, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (cursor.moveToNext())
			{
				version = cursor.getInt(cursor.getColumnIndex("upgradeflag"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.close();

		return version;
	}

	/**
	 * 获取所有禁飞区
	 */
	public static List<NoFlyAreaBean> getDataList() {
		String sql = "SELECT * FROM nofly";
		return querySpecialNoFlyArea(sql);
	}

	/**
	 * 获取指定范围内的禁飞区
	 */
	public static List<NoFlyAreaBean> getDataList(double minLat, double maxLat,
			double minLon, double maxLon) {
		// x is compared with the latitude bounds and y with the longitude bounds. For example,
		// bounds 30, 31, 120, 121 select rows with 30 <= x <= 31 and 120 <= y <= 121. The doubles
		// are concatenated into the SQL text, not bound.
		String sql = "SELECT * FROM nofly WHERE "
				+ "x >= " + minLat + " AND "
				+ "x <= " + maxLat + " AND "
				+ "y >= " + minLon + " AND "
				+ "y <= " + maxLon;
		
		return querySpecialNoFlyArea(sql);
	}

	public static List<NoFlyAreaBean> querySpecialNoFlyArea(String sql) {
		List<NoFlyAreaBean> noFlyAreaList = new ArrayList<NoFlyAreaBean>();
		Cursor cursor = null;

		// Unlike the row mapping below, a failure while opening the cursor is not caught here and
		// reaches the caller.
		SQLiteDatabase database = getDatabase();

		if (!(database instanceof SQLiteDatabase))
			cursor = database.rawQuery(sql, null);
		else
			cursor = SQLiteInstrumentation.rawQuery(database,
					sql, null);
		try {
			// If a column read throws, the loop stops and the rows gathered so far are still
			// returned.
			while (cursor.moveToNext()) {
				NoFlyAreaBean noFlyData = new NoFlyAreaBean();

				noFlyData.setArea_id(cursor.getInt(cursor
						.getColumnIndex("area_id")));
				noFlyData
						.setLifestatus(cursor.getInt(cursor
								.getColumnIndex("lifestatus")));
				noFlyData.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				noFlyData.setMorder(cursor.getInt(cursor
						.getColumnIndex("morder")));
				noFlyData.setCountry(cursor.getString(cursor
						.getColumnIndex("country")));
				noFlyData.setCity(cursor.getString(cursor
						.getColumnIndex("city")));
				noFlyData
						.setUpgradeflag(cursor.getInt(cursor
								.getColumnIndex("upgradeflag")));
				noFlyData.setCreatets(cursor.getString(cursor
						.getColumnIndex("createts")));
				noFlyData.setR(cursor.getDouble(cursor
						.getColumnIndex("r")));
				noFlyData.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				noFlyData.setAction(cursor.getString(cursor.getColumnIndex(
						"action")));
				noFlyData.setEnglishname(cursor.getString(cursor
						.getColumnIndex("englishname")));
				noFlyData.setUpdatets(cursor.getString(cursor
						.getColumnIndex("updatets")));
				noFlyData.setY(cursor.getDouble(cursor
						.getColumnIndex("y")));
				noFlyData.setX(cursor.getDouble(cursor
						.getColumnIndex("x")));
				noFlyData.setComment(cursor.getString(cursor
						.getColumnIndex("comment")));
				noFlyAreaList.add(noFlyData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.close();

		return noFlyAreaList;
	}

	/**
	 * 按国家查询有效的禁飞区
	 * 
	 * @param country
	 */
	public static List<HashMap<String, Object>> getDataList(String country) {
		List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = null;
		// Returns only rows whose lifeStatus is 0; the country is bound as a parameter rather than
		// concatenated.
		String sql = "select * from nofly where country= ?"
				+ " and lifeStatus = 0";
		String[] selectionArgs = new String[] { country };

		SQLiteDatabase database = getDatabase();

		if (!(database instanceof SQLiteDatabase))
			cursor = database.rawQuery(sql, selectionArgs);
		else
			cursor = SQLiteInstrumentation.rawQuery(database,
					sql, selectionArgs);

		try {
			while (cursor.moveToNext()) {
				// Each map carries eight keys: city, name, type, x, y, r, morder and comment, with
				// numbers stored boxed.
				HashMap<String, Object> data = new HashMap<String, Object>();

				data.put("city", cursor.getString(cursor.getColumnIndex("city")));
				data.put("name", cursor.getString(cursor.getColumnIndex("name")));
				data.put("type", cursor.getString(cursor.getColumnIndex("type")));
				data.put("x", cursor.getDouble(cursor.getColumnIndex("x")));
				data.put("y", cursor.getDouble(cursor.getColumnIndex("y")));
				data.put("r", cursor.getDouble(cursor.getColumnIndex("r")));
				data.put("morder", cursor.getInt(cursor.getColumnIndex("morder")));
				data.put("comment", cursor.getString(cursor.getColumnIndex("comment")));

				dataList.add(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.close();

		return dataList;
	}

	/**
	 * 判断数据是否存在
	 * 
	 * @param positionX
	 * @param positionY
	 */
	public static boolean checkDataExist(double positionX, double positionY) {
		boolean ret = false;
		Cursor cursor = null;
		// Any matching row counts as existing; the coordinates are concatenated into the SQL text.
		String sql = "select * from nofly where x= " + positionX
				+ " and y = " + positionY;

		SQLiteDatabase database = getDatabase();

		if (!(database instanceof SQLiteDatabase))
			cursor = database.rawQuery(sql, null);
		else
			cursor = SQLiteInstrumentation.rawQuery(database,
					sql, null);
		if (cursor.moveToNext()) {
			ret = true;
		}
		cursor.close();
		return ret;
	}

	/**
	 * 更新数据的版本
	 * 
	 * @param upgradeflag
	 */
	public static boolean updateDataVersion(int upgradeflag) {
		boolean ret = true;

		try {
			// There is no WHERE clause, so every row in nofly gets the same upgradeflag.
			String upsql = "update nofly set upgradeflag= ?";
			doDB(upsql, new Object[] { upgradeflag });
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}

	/**
	 * 更新数据
	 */
	public static boolean updateData(String country, String city,
			String areaname, String areatype, double positionX,
			double positionY, double radius, int order, String comment,
			int upgradeflag, int lifestatus, int area_id, String createts,
			String action, String englishname, String updatets) {
		boolean ret = true;
		try {
			// Updates every row at this exact (x, y); positionX and positionY go last in the
			// argument array to match the two WHERE placeholders.
			String upsql = "update nofly set country=?,city=?,name=?,type=?,r=?,morder=?,comment=?,upgradeflag=?,lifestatus=?,area_id=?,createts=?,action=?,englishname=?,updatets=? where x = ? and y = ?";
			doDB(upsql, new Object[] { country, city, areaname, areatype,
					radius, order, comment, upgradeflag, lifestatus, area_id,
					createts, action, englishname, updatets, positionX,
					positionY });
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Each call runs one statement in its own transaction. Exceptions are printed here and then
	 * passed on, so a caller's catch block sees SQL failures.
	 */
	private static void doDB(String sql, Object[] obj) {
		SQLiteDatabase db = null;
		try {
			db = getDatabase();
			if (db != null) {
				db.beginTransaction(); // 开始事务

				// A null argument array selects the execSQL overload without bind arguments; every
				// caller in this class passes one.
				if (obj != null) {
					if (!(db instanceof SQLiteDatabase))
						db.execSQL(sql, obj);
					else
						SQLiteInstrumentation.execSQL(db,
								sql, obj);

				} else {
					if (!(db instanceof SQLiteDatabase))
						db.execSQL(sql);
					else
						SQLiteInstrumentation.execSQL(db, sql);
				}
				// Reached only when execSQL did not throw; otherwise endTransaction in the finally
				// block rolls the statement back.
				db.setTransactionSuccessful(); // 设置事务成功完成

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			db.endTransaction(); // 结束事务
		}
	}
}
