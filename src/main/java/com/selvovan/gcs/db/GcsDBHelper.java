/*
 * Opens the gcs_ap01.db SQLite database at schema version 1 and defines its nofly table of area
 * records, with indexes on area_id, x, y and upgradeflag. A shared instance built from the
 * application object is exposed as dBopenHelper. Creation and upgrade failures are only logged,
 * never thrown. An upgrade drops the tables and rebuilds them, discarding stored rows.
 */
package com.selvovan.gcs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.tools.LogUtil;

public class GcsDBHelper extends SQLiteOpenHelper {

	private static String name = "gcs_ap01.db";
	private static final int version = 1;
	private static final String TAG = "GcsDBHelper";

	/**
	 * Built during class initialization, so GCSApplication.getInstance() must already return the
	 * application when this class is first used.
	 */
	public static GcsDBHelper dBopenHelper = new GcsDBHelper(
			GCSApplication.getInstance());

	public GcsDBHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// IF NOT EXISTS lets this method run again on an existing database without error,
			// which GcsDBservice.getDatabase relies on.
			String sqlnoFly = "CREATE TABLE IF NOT EXISTS nofly  ("
					+ "  _id INTEGER PRIMARY KEY AUTOINCREMENT ,"
					+ "  area_id INTEGER ,"
					+ "  lifestatus INTEGER ,"
					+ "  type VARCHAR (20) ,"
					+ "  morder INTEGER ,"
					+ "  country VARCHAR (50) ,"
					+ "  city VARCHAR (50) ,"
					+ "  upgradeflag INTEGER ,"
					+ "  createts VARCHAR (20) ,"
					+ "  r DOUBLE ,"
					+ "  name VARCHAR (100) ,"
					+ "  action VARCHAR (10) ,"
					+ "  englishname VARCHAR (100) ,"
					+ "  updatets VARCHAR (20) ,"
					+ "  y DOUBLE ,"
					+ "  x DOUBLE ,"
					+ "  comment VARCHAR (100) ) ";

			// For any non-null db the instanceof test is true, so each statement here runs through
			// SQLiteInstrumentation.execSQL.
			if (!(db instanceof SQLiteDatabase))
				db.execSQL(sqlnoFly);
			else
				SQLiteInstrumentation.execSQL(db, sqlnoFly);
			if (!(db instanceof SQLiteDatabase))
				db.execSQL("CREATE INDEX IF NOT EXISTS area_id ON nofly (area_id)");
			else
				SQLiteInstrumentation
						.execSQL(
								db,
								"CREATE INDEX IF NOT EXISTS area_id ON nofly (area_id)");
			if (!(db instanceof SQLiteDatabase))
				db.execSQL("CREATE INDEX IF NOT EXISTS x ON nofly (x)");
			else
				SQLiteInstrumentation.execSQL(db,
						"CREATE INDEX IF NOT EXISTS x ON nofly (x)");
			if (!(db instanceof SQLiteDatabase))
				db.execSQL("CREATE INDEX IF NOT EXISTS y ON nofly (y)");
			else
				SQLiteInstrumentation.execSQL(db,
						"CREATE INDEX IF NOT EXISTS y ON nofly (y)");
			if (!(db instanceof SQLiteDatabase))
				db.execSQL("CREATE INDEX IF NOT EXISTS upgradeflag ON nofly (upgradeflag)");
			else
				SQLiteInstrumentation
						.execSQL(
								db,
								"CREATE INDEX IF NOT EXISTS upgradeflag ON nofly (upgradeflag)");

		} catch (Exception e) {
			LogUtil.d("dataBase", "数据库创建失败，错误信息：" + e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			if (!(db instanceof SQLiteDatabase))
				db.execSQL("DROP TABLE IF EXISTS nofly");
			else
				SQLiteInstrumentation.execSQL(db,
						"DROP TABLE IF EXISTS nofly");
			if (!(db instanceof SQLiteDatabase))
				db.execSQL("DROP TABLE IF EXISTS media");
			else
				SQLiteInstrumentation.execSQL(db,
						"DROP TABLE IF EXISTS media");
			LogUtil.d(TAG, "onUpgrade in BusinessDBHelper");
			// Rebuilds the schema after the drops; any data that was in nofly is gone and has to
			// be loaded again.
			onCreate(db);
		} catch (Exception e) {
			LogUtil.d("dataBase", "数据库更新失败，错误信息：" + e);
		}
	}

}
