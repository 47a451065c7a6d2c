/*
 * Holds one favorite-log row and converts it to and from the database. contentValue writes named
 * columns, while the Cursor constructor and fromCursor read by column position, so the query's
 * column order must match those indexes.
 */
package com.tencent.news.cache.favor;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FavorRecord {
    public String newsId;
    /**
     * FavorItemCache sets 0 on inserted or revived records and checks for 1 when merging; no other
     * value is assigned in this code.
     */
    public int operation;
    public int rowId;
    public int sourceType;
    public String userId;
    public long timestamp;

    public FavorRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24117, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static FavorRecord fromCursor(Cursor cursor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24117, (short) 4);
        if (redirector != null) {
            return (FavorRecord) redirector.redirect((short) 4, cursor);
        }
        // Reads positions 1 to 4 only, so rowId and operation keep their default of 0. The Cursor
        // constructor, by contrast, also reads positions 0 and 6.
        FavorRecord favorRecord = new FavorRecord();
        favorRecord.newsId = cursor.getString(1);
        favorRecord.userId = cursor.getString(2);
        favorRecord.sourceType = cursor.getInt(3);
        favorRecord.timestamp = cursor.getLong(4);
        return favorRecord;
    }

    public ContentValues contentValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24117, (short) 3);
        if (redirector != null) {
            return (ContentValues) redirector.redirect((short) 3, this);
        }
        // rowId is not among the written columns; the other five fields map to news_id, user_id,
        // source, timestamp and operation.
        ContentValues contentValues = new ContentValues();
        contentValues.put("news_id", this.newsId);
        contentValues.put("user_id", this.userId);
        contentValues.put("source", Integer.valueOf(this.sourceType));
        contentValues.put("timestamp", Long.valueOf(this.timestamp));
        contentValues.put("operation", Integer.valueOf(this.operation));
        return contentValues;
    }

    public FavorRecord(Cursor cursor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24117, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, cursor);
            return;
        }
        this.rowId = cursor.getInt(0);
        this.newsId = cursor.getString(1);
        this.userId = cursor.getString(2);
        this.sourceType = cursor.getInt(3);
        this.timestamp = cursor.getLong(4);
        // Position 5 is never read; operation comes from position 6.
        this.operation = cursor.getInt(6);
    }
}
