package com.tencent.ams.splash.fodder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.AppInfo2;

/**
 * Single SQLite helper for the "splash" table of "omgad.db"; all static helpers go through the
 * shared instance, so every caller sees one connection pool.
 */
public class TadDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "TadDBHelper";
    public static TadDBHelper instance = new TadDBHelper(
            AdCoreUtils.CONTEXT != null ? AdCoreUtils.CONTEXT : AppInfo2.getAppContext());

    public TadDBHelper(Context context) {
        // Version 10; raising it runs onUpgrade, which drops and recreates the table and so loses
        // every cached record.
        super(context, "omgad.db", null, 10);
    }

    public static long insert2(ContentValues contentValues) {
        try {
            return instance.getWritableDatabase().insert("splash", null, contentValues);
        } catch (Throwable th) {
            SLog.e(TAG, "insert error.", th);
            return -1L;
        }
    }

    public static Cursor query2(String[] strArr, String str, String[] strArr2, String str2, String str3, String str4) {
        // Returns null instead of throwing when the query fails; callers must check for null
        // before using or closing the cursor.
        try {
            return instance.getReadableDatabase().query("splash", strArr, str, strArr2, str2, str3, str4);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static void update2(ContentValues contentValues, String str, String[] strArr) {
        // Failures are logged but not returned, so a caller cannot tell whether any row changed.
        try {
            instance.getWritableDatabase().update("splash", contentValues, str, strArr);
        } catch (Throwable th) {
            SLog.e(TAG, "update error.", th);
        }
    }

    public static int delete2(String str, String[] strArr) {
        try {
            return instance.getWritableDatabase().delete("splash", str, strArr);
        } catch (Throwable unused) {
            return -1;
        }
    }

    /**
     * vid is NOT NULL UNIQUE, so a second insert with the same vid fails and insert2 returns -1.
     */
    public String createTableSql =
            "CREATE TABLE IF NOT EXISTS splash (_id integer primary key autoincrement, url varchar(256),vid varchar(64) NOT NULL UNIQUE,size integer,time long,md_abs varchar(32),progress integer)";

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // A failed create is retried once; only the first error is logged if both attempts fail.
        try {
            sQLiteDatabase.execSQL(this.createTableSql);
        } catch (Throwable th) {
            try {
                sQLiteDatabase.execSQL(this.createTableSql);
            } catch (Throwable th2) {
                SLog.e(TAG, "create db error.", th);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        SLog.d(TAG, "onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        try {
            // DROP TABLE has no IF EXISTS, so if the table is missing this throws and the create
            // step is skipped.
            sQLiteDatabase.execSQL("DROP TABLE splash");
            SLog.d(TAG, "onUpgrade, drop old table, tableName: splash");
            sQLiteDatabase.execSQL(this.createTableSql);
            SLog.d(TAG, "onUpgrade, create new table, tableName: splash");
        } catch (Throwable th) {
            SLog.e(TAG, "upgrade db error.", th);
        }
    }
}
