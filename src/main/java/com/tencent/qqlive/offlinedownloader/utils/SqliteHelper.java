package com.tencent.qqlive.offlinedownloader.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Thin wrappers over SQLiteDatabase for the offline download records: each call logs and reports
 * failure (null or -1) instead of throwing.
 */
public class SqliteHelper {
    private static final String TAG = "TDOffline[SqliteHelper.java]";

    public static SQLiteDatabase openDatabase(String path) {
        try {
            return SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (Throwable t) {
            TDLogger.error(TAG, "open database failed, path: " + path + ", err: " + t);
            return null;
        }
    }

    public static int executeSql(SQLiteDatabase database, String sql) {
        try {
            database.execSQL(sql);
            return 0;
        } catch (Throwable t) {
            TDLogger.error(TAG, "execute sql failed: " + t);
            return -1;
        }
    }

    public static Cursor query(SQLiteDatabase database, String table, String[] columns, String selection, String[] selectionArgs) {
        try {
            return database.query(table, columns, selection, selectionArgs, null, null, null);
        } catch (Throwable t) {
            TDLogger.error(TAG, "query " + table + " failed: " + t);
            return null;
        }
    }

    public static long insert(SQLiteDatabase database, String table, String nullColumnHack, ContentValues values) {
        try {
            return database.insert(table, nullColumnHack, values);
        } catch (Throwable t) {
            TDLogger.error(TAG, "insert " + table + " failed: " + t);
            return -1;
        }
    }

    public static int update(SQLiteDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database.update(table, values, whereClause, whereArgs);
        } catch (Throwable t) {
            TDLogger.error(TAG, "update " + table + " failed: " + t);
            return -1;
        }
    }

    public static int delete(SQLiteDatabase database, String table, String whereClause, String[] whereArgs) {
        try {
            return database.delete(table, whereClause, whereArgs);
        } catch (Throwable t) {
            TDLogger.error(TAG, "delete " + table + " failed: " + t);
            return -1;
        }
    }
}
