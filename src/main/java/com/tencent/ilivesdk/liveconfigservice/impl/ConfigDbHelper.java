/*
 * Stores config models in SQLite, with one table per uid named uid_<uid> that holds text key/value
 * rows. insertOrUpdate writes a model's map into its uid's table in a single transaction.
 * queryConfigModel reads the whole table for the current uid, and queryConfigValue looks up one
 * key there. These three are synchronized on the helper, and each opens the database and closes it
 * in finally, so no connection outlives a call. Errors are printed or logged rather than thrown,
 * leaving callers with null or with nothing written.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigDbHelper extends SQLiteOpenHelper {


    /**
     * Evaluated once when the class loads, so a later change to test mode does not switch files
     * within the process.
     */
    public static final String dbName = LiveConfigUtils.isTestMode() ? "live_sdk_config_test.db" : "live_sdk_config.db";

    public ConfigDbHelper(Context context) {
        // Schema version 1; onUpgrade only logs, so raising this number would leave existing
        // tables unchanged.
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the current uid's table (uid_0 before a login), which queryConfigValue reads;
        // other tables are made on demand by insertOrUpdate and queryConfigModel.
        long uid = LiveConfigUtils.getCurUid();
        // A negative uid skips creation; uid 12345 would give a table named uid_12345.
        if (uid >= 0) {
            StringBuilder sql = new StringBuilder();
            sql.append("create table if not exists %s (");
            sql.append(BaseColumns._ID);
            sql.append(" integer primary key autoincrement, ");
            sql.append("key text not null, ");
            sql.append("value text not null);");
            sql.append("");
            db.execSQL(String.format(sql.toString(), ("uid_" + uid)));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LiveConfigUtils.log("ConfigDbHelper", "Upgrading database from version " + oldVersion + " to " + newVersion);
    }

    public static void deleteDatabases() {
        // Does nothing before a ConfigCenter has set ConfigContext.context or after release has
        // nulled it. Otherwise it deletes both the test file and the normal file, whatever the
        // mode.
        if (ConfigContext.context == null) {
            return;
        }
        ConfigContext.context.deleteDatabase("live_sdk_config_test.db");
        LiveConfigUtils.log("ConfigDbHelper", "deleteDatabase-> live_sdk_config_test.db");
        ConfigContext.context.deleteDatabase("live_sdk_config.db");
        LiveConfigUtils.log("ConfigDbHelper", "deleteDatabase-> live_sdk_config.db");
    }

    /**
     * Synchronized so that one call cannot close the shared database while another, including the
     * queries below, is still using it.
     */
    public synchronized void insertOrUpdate(ConfigModel temp) {
        if (temp == null) {
            return;
        }

        LiveConfigUtils.log("ConfigDbHelper", "insertOrUpdate start " + temp);

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // A handle that is closed or read-only ends the call with nothing written.
            if (db == null || !db.isOpen()) {
                return;
            }
            if (db.isReadOnly()) {
                return;
            }

            Map<String, String> map = temp.getCommonConfigMap();
            String tableName = "uid_" + temp.getUid();
            db.beginTransaction();
            StringBuilder sql = new StringBuilder();
            sql.append("create table if not exists %s (");
            sql.append(BaseColumns._ID);
            sql.append(" integer primary key autoincrement, ");
            sql.append("key text not null, ");
            sql.append("value text not null);");
            sql.append("");
            // Created inside the transaction, because this uid may never have been stored before.
            db.execSQL(String.format(sql.toString(), tableName));
            StringBuilder insertSqlBuilder = new StringBuilder();
            insertSqlBuilder.append("insert or replace into %s (");
            insertSqlBuilder.append(BaseColumns._ID);
            insertSqlBuilder.append(",key,value) ");
            // The subselect fetches the existing row's _ID for the key, so insert or replace
            // overwrites that row instead of adding a duplicate. For a new key it yields null and
            // SQLite assigns a fresh id.
            insertSqlBuilder.append("values ((select ");
            insertSqlBuilder.append(BaseColumns._ID);
            insertSqlBuilder.append(" from %s where key = ?), ?, ?)");
            String insertSql = insertSqlBuilder.toString();
            // Both %s placeholders take the same table name: the insert target and the subselect
            // source.
            SQLiteStatement stmt = db.compileStatement(String.format(insertSql, tableName, tableName));
            Set<Map.Entry<String, String>> entrySet;
            if (map != null) {
                entrySet = map.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Index 1 feeds the subselect's key, and 2 and 3 are the stored key and value.
                    // A null value makes bindString throw, which skips setTransactionSuccessful,
                    // so the whole model rolls back.
                    stmt.bindString(1, key);
                    stmt.bindString(2, key);
                    stmt.bindString(3, value);
                    long ret = stmt.executeInsert();
                    // result 若是-1，则插入失败
                    if (ret < 0) {
                        LiveConfigUtils.log("ConfigDbHelper", "insert key : " + key + " value : " + value);
                    }
                }
            }
            // Reached only when every row executed without an exception. endTransaction in finally
            // then commits; otherwise it rolls back.
            db.setTransactionSuccessful();
            LiveConfigUtils.log("ConfigDbHelper", "insertOrUpdate success " + temp);
        } catch (Exception e) {
            LiveConfigUtils.log("ConfigDbHelper", "insertOrUpdate fail " + e);
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Looks for a sqlite_master row with this table name; a count above zero means the table
     * exists. The cursor is closed on both paths.
     */
    public final boolean tableExists(SQLiteDatabase db, String tableName) {
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Builds a model for the current uid from every row of its table. A missing table is created
     * empty and null is returned, so the first call for a uid gives null even though the table
     * exists afterwards.
     */
    public synchronized ConfigModel queryConfigModel() {
        LiveConfigUtils.log("ConfigDbHelper", "queryConfigModel start");
        long uid = LiveConfigUtils.getCurUid();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            if (db == null || !db.isOpen()) {
                return null;
            }
            String tableName = "uid_" + uid;
            // Creating the table here means a later insertOrUpdate or queryConfigValue finds it
            // already present.
            if (!tableExists(db, tableName)) {
                LiveConfigUtils.log("ConfigDbHelper", "table not exist and created " + tableName);
                StringBuilder sql = new StringBuilder();
                sql.append("create table if not exists %s (");
                sql.append(BaseColumns._ID);
                sql.append(" integer primary key autoincrement, ");
                sql.append("key text not null, ");
                sql.append("value text not null);");
                sql.append("");
                db.execSQL(String.format(sql.toString(), tableName));
                return null;
            }
            final ConfigModel configModel = new ConfigModel(uid);
            int keyColumnIndex;
            int valueColumnIndex;
            String key;
            String value;
            cursor = db.query(tableName, new String[]{"key", "value"}, null, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Initial capacity 50. Both columns are not null in the schema, which matters because
            // ConcurrentHashMap rejects null keys and values.
            ConcurrentHashMap<String, String> resultMap = new ConcurrentHashMap<String, String>(50);
            keyColumnIndex = cursor.getColumnIndex("key");
            valueColumnIndex = cursor.getColumnIndex("value");
            // On an empty cursor isAfterLast is already true, so an empty table yields a model
            // with an empty map rather than null.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                key = cursor.getString(keyColumnIndex);
                value = cursor.getString(valueColumnIndex);
                resultMap.put(key, value);
            }
            configModel.setCommonConfigMap(resultMap);
            LiveConfigUtils.log("ConfigDbHelper", "queryConfigModel success " + configModel);
            return configModel;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor and the database are closed together, and only when a database was
            // actually obtained.
            if (db != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the value of the first row whose key matches exactly, or null when the key is
     * absent, the table does not exist (rawQuery throws and the exception is caught) or the
     * database cannot be opened.
     */
    public synchronized String queryConfigValue(String key) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            long uid = LiveConfigUtils.getCurUid();
            if (db == null || !db.isOpen()) {
                return null;
            }
            String tableName = "uid_" + uid;
            // table names cannot be bound as parameters; tableName is built from a numeric uid
            String rawSql = "select * from " + tableName + " where key=?";
            String[] params = {key};
            cursor = db.rawQuery(rawSql, params);
            if (cursor == null) {
                return null;
            }
            String keyT;
            String valueT;
            int keyColumnIndex = cursor.getColumnIndex("key");
            int valueColumnIndex = cursor.getColumnIndex("value");
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                keyT = cursor.getString(keyColumnIndex);
                valueT = cursor.getString(valueColumnIndex);
                if (key.equals(keyT)) {
                    // Returning from inside try still runs finally, so the cursor and database are
                    // closed before the caller gets the value.
                    return valueT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
