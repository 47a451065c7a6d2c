/*
 * Stores one MD5 value per file-path hash in table urlmd5 of a private SQLite database, where
 * filepathhash is UNIQUE. A single shared helper is built from AdCoreUtils.CONTEXT by the holder
 * class's static initializer the first time getInstance is called. Every public data method is
 * synchronized on the helper, so the read inside updateOrInsert and the write after it happen
 * without another of these methods running in between. Errors from the database calls are caught
 * and logged, and reach callers as false, null or an empty list rather than as exceptions.
 */
package com.tencent.ams.splash.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;

import java.util.ArrayList;
import java.util.List;

public class SharpPMd5Helper extends SQLiteOpenHelper {

    public static SharpPMd5Helper getInstance() {
        return SingletonHolder.getInstance();
    }

    public SharpPMd5Helper(Context context) {
        // The application context, not the caller's own context, is handed to SQLiteOpenHelper.
        // Version 2 is compared against the stored schema version to decide whether onUpgrade or
        // onDowngrade runs.
        super(context != null ? context.getApplicationContext() : null, "SharpPInfo.db", null, 2);
    }

    public static class SingletonHolder {
        public static SharpPMd5Helper INSTANCE = new SharpPMd5Helper(AdCoreUtils.CONTEXT);

        public static SharpPMd5Helper getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The UNIQUE constraint on filepathhash allows at most one row per hash, which is why the
        // single-row select below can stop at its first match.
        String createSql = "CREATE TABLE IF NOT EXISTS "
                + "urlmd5" + " ("
                + "id" + " INTEGER PRIMARY KEY,"
                + "filepathhash" + " TEXT UNIQUE,"
                + "md5" + " TEXT"
                + ")";
        sqLiteDatabase.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // 暂时不做迁移
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "urlmd5");
        // Any version change, up or down, drops the table together with its rows, so stored MD5
        // values are lost and have to be written again.
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public class SharpPMd5Info {
        public String filePathHash;
        public String md5;
    }

    /**
     * Returns false for an empty argument without touching the database. Otherwise it looks up the
     * hash, updates md5 in place when a row exists, or inserts a new row when none does. The
     * result is true only when the update touched a row or the insert returned a positive row id;
     * insert gives -1 on failure.
     */
    public synchronized boolean updateOrInsert(String filePathHash, String md5) {
        SLog.i(TAG, "updateOrInsert, filePathHash: " + filePathHash + ", md5: " + md5);
        if (TextUtils.isEmpty(filePathHash) || TextUtils.isEmpty(md5)) {
            return false;
        }
        SharpPMd5Info sharpPMd5Info = selectByFilePathHash(filePathHash);
        SLog.d(TAG, "updateOrInsert, sharpPMd5Info: " + sharpPMd5Info);
        try {
            boolean result = false;
            SQLiteDatabase db = getWritableDatabase();
            if (sharpPMd5Info != null) {
                ContentValues values = new ContentValues();
                values.put("md5", md5);
                String whereClause = "filepathhash" + " = ?";
                String[] whereArgs = {filePathHash};
                result = db.update("urlmd5", values, whereClause, whereArgs) > 0;
            } else {
                ContentValues values = new ContentValues();
                values.put("filepathhash", filePathHash);
                values.put("md5", md5);
                result = db.insert("urlmd5", null, values) > 0;
            }
            return result;
        } catch (Throwable t) {
            SLog.w(TAG, "updateOrInsert failed", t);
            return false;
        }
    }

    /**
     * Returns null for an empty hash, when no row matches, or on any error. Otherwise it returns a
     * new SharpPMd5Info filled from the first matching row.
     */
    public synchronized SharpPMd5Info selectByFilePathHash(String filePathHash) {
        SLog.d(TAG, "selectSharpPMd5InfoByUrlHash, filePathHash: " + filePathHash);
        if (TextUtils.isEmpty(filePathHash)) {
            return null;
        }
        String selection = "filepathhash" + " = ?";
        String[] selectionArgs = {filePathHash};
        Cursor cursor = null;
        SharpPMd5Info sharpPMd5Info = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("urlmd5", null, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                sharpPMd5Info = new SharpPMd5Info();
                cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                sharpPMd5Info.filePathHash = cursor.getString(cursor.getColumnIndexOrThrow("filepathhash"));
                sharpPMd5Info.md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
                break;
            }
            return sharpPMd5Info;
        } catch (Throwable t) {
            SLog.w(TAG, "selectSharpPMd5InfoByFilePathHash failed", t);
        } finally {
            // The cursor is closed on every path, including the return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Never returns null. On an error the list keeps whatever rows were read before the failure,
     * possibly none.
     */
    public synchronized List<SharpPMd5Info> selectAll() {
        SLog.d(TAG, "selectAll");
        Cursor cursor = null;
        List<SharpPMd5Info> sharpPMd5InfoList = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("urlmd5", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                SharpPMd5Info sharpPMd5Info = new SharpPMd5Info();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                sharpPMd5Info.filePathHash = cursor.getString(cursor.getColumnIndexOrThrow("filepathhash"));
                sharpPMd5Info.md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
                sharpPMd5InfoList.add(sharpPMd5Info);
            }
        } catch (Throwable t) {
            SLog.w(TAG, "selectAll failed", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sharpPMd5InfoList;
    }

    /**
     * True only when at least one row was deleted. A hash with no row, or an error, gives false.
     */
    public synchronized boolean deleteByFilePathHash(String filePathHash) {
        SLog.d(TAG, "deleteSharpPMd5InfoByUrlHash, filePathHash: " + filePathHash);
        boolean deleteRet = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            String whereClause = "filepathhash" + " = ?";
            String[] whereArgs = {filePathHash};
            deleteRet = db.delete("urlmd5", whereClause, whereArgs) > 0;
        } catch (Throwable t) {
            SLog.w(TAG, "deleteSharpPMd5InfoByFilePathHash failed", t);
        }
        return deleteRet;
    }

    private static final String TAG = "SharpPMd5Helper";
}
