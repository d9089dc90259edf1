/*
 * Keeps one shared xUtils database named gcs_media_info and wraps its save, delete, update, query
 * and drop calls so that each returns a boolean or null instead of throwing. The schema version is
 * the app's version code, so installing a build with a higher version code makes the library call
 * onUpgrade. onUpgrade carries FileInfo rows across a drop of their table. Every public method is
 * synchronized on the single instance, so calls from different threads run one at a time.
 */
package com.selvovan.gcs.tools;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.model.FileInfo;

import java.util.List;

public class DbHelper implements DbUtils.DbUpgradeListener{
	private final String dbname = "gcs_media_info";
	private DbUtils mDBClient;
	/**
	 * Holds the app's version code, which the library uses as the database version, so a new
	 * version code counts as a schema change.
	 */
	private int version;
	private static DbHelper dbHelper;
	
	/**
	 * Creates the instance lazily on the first call; later calls return that same instance and
	 * ignore their context.
	 */
	public static DbHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new DbHelper(context);
		}
		return dbHelper;
	}
	
	/**
	 * The shared helper on the application context.
	 */
	public static DbHelper getInstance() {
		return getInstance(GCSApplication.getInstance());
	}
	
	private DbHelper(Context context) {
		version = AppUtils.getVersionCode(context);
		// Registers this object as the upgrade listener, so a stored version different from
		// version reaches onUpgrade.
		mDBClient = DbUtils.create(context, dbname, version, this);
		// Lets the library run its multi-row operations such as saveAll inside a transaction;
		// debug mode makes it log the SQL it runs.
		mDBClient.configAllowTransaction(true);
		mDBClient.configDebug(true);
	}

	@Override
	public void onUpgrade(DbUtils dbUtils, int arg1, int arg2) {
		// Acts only when the version rises: stored 5 and current 6 migrates, while 6 down to 5
		// leaves the table alone. Rows are read first, the table is dropped, and then each row is
		// saved again so the data survives the rebuild. If any step throws, the remaining steps
		// are skipped and only a debug log is written.
		if (arg1 < arg2) {
			try{
				List<FileInfo> list = dbUtils.findAll(FileInfo.class);
				dbUtils.dropTable(FileInfo.class);
				for (int i = 0; i < list.size(); i++) {
					dbUtils.save(list .get(i));
				}
			}catch(Exception e){
				Log.d("shibai", "失败了");
			}
		}
	}
	
	/**
	 * Returns true unless the library throws; the error is printed, not rethrown. Every write
	 * method below follows this pattern, but some catch any Exception rather than only
	 * DbException.
	 */
	public synchronized boolean save(Object entity) {
		boolean isSependOK = true;
		
		try {
			mDBClient.save(entity);
		} catch (DbException e) {
			isSependOK = false;
			if (e != null)
				e.printStackTrace();
		}
		
		return isSependOK;
	}
	
	public synchronized boolean saveAll(List<?> entity) {
		boolean isSependOK = true;
		
		try {
			mDBClient.saveAll(entity);
		} catch (DbException e) {
			isSependOK = false;
			if (e != null)
				e.printStackTrace();
		}
		
		return isSependOK;
	}
	
	public synchronized boolean delete(Object entity) {
		boolean isSependOK = true;
		
		try {
			mDBClient.delete(entity);
		} catch (Exception e) {
			isSependOK = false;
			if (e != null)
				e.printStackTrace();
		}
		
		return isSependOK;
	}

	public synchronized boolean deleteAll(List<?> entities) {
		boolean isSependOK = true;

		try {
			mDBClient.deleteAll(entities);
		} catch (DbException e) {
			isSependOK = false;
			e.printStackTrace();
		}

		return isSependOK;
	}
	
	public synchronized boolean deleteCriteria(Class<?> entity, String key, String value) {
		boolean isSependOK = true;
		
		try {
			// Deletes every row of the entity's table whose key column equals value. For example,
			// key "imagePath" removes all rows that have that path.
			mDBClient.delete(entity, WhereBuilder.b(key, "=", value));
		} catch (Exception e) {
			isSependOK = false;
			if (e != null)
				e.printStackTrace();
		}
		
		return isSependOK;
	}

	public synchronized boolean update(Object entity) {
		boolean isSependOK = true;

		try {
			// saveOrUpdate inserts the entity when it has no stored row and updates it otherwise,
			// so this also accepts new objects.
			mDBClient.saveOrUpdate(entity);
		} catch (Exception e) {
			isSependOK = false;
			if (e != null)
				e.printStackTrace();
		}

		return isSependOK;
	}
	
	public synchronized boolean upDataAll(List<?> entities) {
		boolean isSependOK = true;

		try {
			mDBClient.saveOrUpdateAll(entities);
		} catch (DbException e) {
			isSependOK = false;
			e.printStackTrace();
		}

		return isSependOK;
	}

	public synchronized boolean update(Object entity, String... value) {
		boolean isSependOK = true;
		
		try {
			// The strings are forwarded to the library's update, which takes them as the names of
			// the columns to write.
			mDBClient.update(entity, value);
		} catch (Exception e) {
			isSependOK = false;
			if (e != null)
				e.printStackTrace();
		}
		
		return isSependOK;
	}
	
	public synchronized <T> Object searchOne(Class<T> cla, int id) {
		Object searchO = null;
		
		try {
			// Matches on the id column and returns null both when no row matches and when the
			// query fails.
			searchO = mDBClient.findFirst(Selector.from(cla).where(WhereBuilder.b("id", "=", id)));
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
		
		return searchO;
	}
	

	/**
	 * The first stored row whose imagePath is path, or null.
	 */
	public synchronized <T> T searchImageByPath(Class<T> entity, String path) {
		return searchFirst(entity, "imagePath", path);
	}

	/**
	 * The first stored row whose videoPath is path, or null.
	 */
	public synchronized <T> T searchVideoByPath(Class<T> entity, String path) {
		return searchFirst(entity, "videoPath", path);
	}

	/**
	 * This method is not synchronized itself; it runs only inside the synchronized callers above,
	 * which already hold the lock.
	 */
	private <T> T searchFirst(Class<T> entity, String key, String value) {
		T result = null;
		try {
			result = mDBClient.findFirst(Selector.from(entity).where(WhereBuilder.b(key, "=", value)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public synchronized <T> List<T> search(Class<T> entity) {
		List<T> searchAll = null;
		
		try {
			searchAll = mDBClient.findAll(Selector.from(entity));
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
		
		return searchAll;
	}

	 public synchronized <T> List<T> searchDesc(Class<T> entityClass) {
		List<T> list = null;
		try {
			// The true flag sorts by id descending, so the highest id comes first; an error is
			// swallowed and yields null.
			list = mDBClient.findAll(Selector.from(entityClass).orderBy("id", true));
		} catch (Exception e) {

		}
		return list;
	}
	
	public synchronized <T> List<T> searchCriteria(Class<T> entityClass,String key, String value) {
		List<T> list = null;
		try {
			list = mDBClient.findAll(Selector.from(entityClass).where(WhereBuilder.b(key, "=", value)));
		} catch (Exception e) {
			
		}
		return list;
	}
	
	public synchronized <T> boolean drop(Class<T> entityClass) {
		boolean successful = false;
		try {
			 mDBClient.dropTable(entityClass);
			// Reached only if dropTable returned normally, so true means the drop finished without
			// an exception.
			successful = true;
		} catch (Exception e) {
			
		}
		return successful;
	}
}
