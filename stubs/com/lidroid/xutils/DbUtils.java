/* Stand-in for xUtils 2's DbUtils (com.lidroid.xutils 2.6.14 is not served): a small ORM on the
   app's SQLite database. Each entity class is a table named after the class (dots as '_'); its
   instance fields are the columns, and an int or long field "id" is the autoincrement key that
   save() fills in. Values always go to SQLite as bound arguments. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "LIKE", "like"));

    private final Context context;
    private final String dbName;
    private final int dbVersion;
    private final DbUpgradeListener listener;
    private final Set<String> knownTables = new HashSet<>();
    private SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        this.listener = listener;
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return new DbUtils(context, dbName, dbVersion, listener);
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        return this;
    }

    // ---- writes ----

    public void save(Object entity) throws DbException {
        insert(db(), entity);
    }

    public void saveAll(List<?> entities) throws DbException {
        SQLiteDatabase db = db();
        begin(db);
        try {
            for (Object entity : entities) {
                insert(db, entity);
            }
            success(db);
        } finally {
            end(db);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        SQLiteDatabase db = db();
        Long id = idOf(entity);
        if (id != null && id > 0 && update(db, entity, null) > 0) {
            return;
        }
        insert(db, entity);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            saveOrUpdate(entity);
        }
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        update(db(), entity, updateColumnNames == null || updateColumnNames.length == 0 ? null : updateColumnNames);
    }

    public void delete(Object entity) throws DbException {
        Long id = idOf(entity);
        if (id == null) {
            throw new DbException("No id on " + entity.getClass().getName());
        }
        db().delete(table(entity.getClass()), "id=?", new String[]{String.valueOf(id)});
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        List<String> args = new ArrayList<>();
        String where = where(entityType, whereBuilder, args);
        db().delete(table(entityType), where, args.toArray(new String[0]));
    }

    public void deleteAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            delete(entity);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        String table = table(entityType);
        db().execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        knownTables.remove(table);
    }

    // ---- reads ----

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<?> list = query(selector, "1");
        return list.isEmpty() ? null : (T) list.get(0);
    }

    // ---- internals ----

    /** Opens the database on first use; a stored version other than dbVersion goes to the listener. */
    private SQLiteDatabase db() throws DbException {
        if (database == null) {
            try {
                database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            int oldVersion = database.getVersion();
            if (oldVersion != dbVersion) {
                if (oldVersion != 0 && listener != null) {
                    listener.onUpgrade(this, oldVersion, dbVersion);
                }
                database.setVersion(dbVersion);
            }
        }
        return database;
    }

    private void begin(SQLiteDatabase db) {
        if (allowTransaction) {
            db.beginTransaction();
        }
    }

    private void success(SQLiteDatabase db) {
        if (allowTransaction) {
            db.setTransactionSuccessful();
        }
    }

    private void end(SQLiteDatabase db) {
        if (allowTransaction) {
            db.endTransaction();
        }
    }

    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || columns.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(field.getName(), field);
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isKey(Field field) {
        return field.getName().equals("id") && (field.getType() == int.class || field.getType() == Integer.class
                || field.getType() == long.class || field.getType() == Long.class);
    }

    private String table(Class<?> type) throws DbException {
        String table = type.getName().replace('.', '_').replace('$', '_');
        if (!knownTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
            boolean first = true;
            boolean hasKey = false;
            for (Field field : columns(type).values()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append('"').append(field.getName()).append("\" ");
                if (isKey(field)) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                    hasKey = true;
                } else {
                    sql.append(sqlType(field.getType()));
                }
            }
            if (!hasKey) {
                throw new DbException(type.getName() + " has no id field");
            }
            sql.append(')');
            db().execSQL(sql.toString());
            knownTables.add(table);
        }
        return table;
    }

    private static Long idOf(Object entity) throws DbException {
        Field key = columns(entity.getClass()).get("id");
        if (key == null) {
            return null;
        }
        try {
            Object value = key.get(entity);
            return value == null ? null : ((Number) value).longValue();
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static ContentValues values(Object entity, String[] only) throws DbException {
        ContentValues values = new ContentValues();
        List<String> wanted = only == null ? null : Arrays.asList(only);
        try {
            for (Field field : columns(entity.getClass()).values()) {
                if (isKey(field) || (wanted != null && !wanted.contains(field.getName()))) {
                    continue;
                }
                Object v = field.get(entity);
                String name = field.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private void insert(SQLiteDatabase db, Object entity) throws DbException {
        long rowId = db.insert(table(entity.getClass()), null, values(entity, null));
        if (rowId < 0) {
            throw new DbException("Cannot save " + entity.getClass().getName());
        }
        Field key = columns(entity.getClass()).get("id");
        try {
            if (key.getType() == int.class || key.getType() == Integer.class) {
                key.set(entity, (int) rowId);
            } else {
                key.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private int update(SQLiteDatabase db, Object entity, String[] only) throws DbException {
        Long id = idOf(entity);
        if (id == null) {
            throw new DbException("No id on " + entity.getClass().getName());
        }
        return db.update(table(entity.getClass()), values(entity, only), "id=?", new String[]{String.valueOf(id)});
    }

    private static String where(Class<?> type, WhereBuilder where, List<String> args) throws DbException {
        if (where == null) {
            return null;
        }
        if (!columns(type).containsKey(where.getColumnName()) || !OPERATORS.contains(where.getOp())) {
            throw new DbException("Bad condition " + where.getColumnName() + " " + where.getOp());
        }
        Object value = where.getValue();
        if (value == null) {
            return "\"" + where.getColumnName() + "\" IS NULL";
        }
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
        return "\"" + where.getColumnName() + "\" " + where.getOp() + " ?";
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        Class<?> type = selector.getEntityType();
        List<String> args = new ArrayList<>();
        String where = where(type, selector.getWhere(), args);
        String order = null;
        if (selector.getOrderColumn() != null) {
            if (!columns(type).containsKey(selector.getOrderColumn())) {
                throw new DbException("Unknown column " + selector.getOrderColumn());
            }
            order = "\"" + selector.getOrderColumn() + "\"" + (selector.isOrderDesc() ? " DESC" : " ASC");
        }
        List<Object> result = new ArrayList<>();
        Cursor cursor = db().query(table(type), null, where, args.toArray(new String[0]), null, null, order, limit);
        try {
            Map<String, Field> columns = columns(type);
            while (cursor.moveToNext()) {
                Object entity = type.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Field> e : columns.entrySet()) {
                    int index = cursor.getColumnIndex(e.getKey());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Field field = e.getValue();
                    Class<?> t = field.getType();
                    if (t == int.class || t == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (t == long.class || t == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (t == short.class || t == Short.class) {
                        field.set(entity, cursor.getShort(index));
                    } else if (t == byte.class || t == Byte.class) {
                        field.set(entity, (byte) cursor.getInt(index));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (t == float.class || t == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else if (t == double.class || t == Double.class) {
                        field.set(entity, cursor.getDouble(index));
                    } else if (t == char.class || t == Character.class) {
                        String s = cursor.getString(index);
                        if (!s.isEmpty()) {
                            field.set(entity, s.charAt(0));
                        }
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
