package com.tencent.ams.splash.fodder;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.AdCoreFodderItem;
import com.tencent.ams.adcore.utility.SLog;

/**
 * One cached download, keyed by vid, mirrored in the "splash" table with md5 stored in the md_abs
 * column.
 */
public class TadFodderItem {

    public String url;
    public String vid;
    public int fileSize;
    public int progress;
    public String md5;
    public String format;
    /**
     * -1 marks an item not read from or written to the database yet; the three-argument
     * constructor sets 0.
     */
    public long time = -1;

    public TadFodderItem() {
    }

    public TadFodderItem(String vid, String md5, String url) {
        this.vid = vid;
        this.md5 = md5;
        this.progress = 0;
        this.url = url;
        this.time = 0;
    }

    public TadFodderItem(AdCoreFodderItem adCoreFodderItem) {
        this.url = adCoreFodderItem.url;
        this.md5 = adCoreFodderItem.md5;
        this.vid = adCoreFodderItem.vid;
        this.fileSize = adCoreFodderItem.fileSize;
        this.progress = adCoreFodderItem.progress;
        this.time = adCoreFodderItem.time;
        this.format = adCoreFodderItem.format;
    }

    /**
     * Empty or null vid deletes nothing and returns 0 without touching the database.
     */
    public static int deleteByVid(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return TadDBHelper.delete2("vid=?", new String[]{str});
    }

    /**
     * Returns null both when no row matches and when the query fails; format is not stored, so it
     * stays null on loaded items.
     */
    public static TadFodderItem findByVid(String vid) {
        TadFodderItem tadFodderItem = null;
        Cursor query = TadDBHelper.query2(new String[]{"time", "size", "url", "progress", "md_abs"},
                "vid =?", new String[]{vid}, null, null, null);
        if (query == null) {
            return null;
        }
        try {
            // Only the first matching row is used; vid is unique, so at most one exists.
            if (query.moveToFirst()) {
                TadFodderItem tmp = new TadFodderItem();
                tmp.vid = vid;
                tmp.time = query.getLong(0);
                tmp.fileSize = query.getInt(1);
                tmp.url = query.getString(2);
                tmp.progress = query.getInt(3);
                tmp.md5 = query.getString(4);
                tadFodderItem = tmp;
            }
        } catch (Throwable th) {
            SLog.w("TadFodderItem", "getRecord failed");
        } finally {
            query.close();
        }
        return tadFodderItem;
    }

    public String toString() {
        StringBuilder str = new StringBuilder(super.toString());
        str.append("[url: ")
                .append(this.url)
                .append(", vid: ")
                .append(this.vid)
                .append(", md5: ")
                .append(this.md5)
                .append(", fileSize: ")
                .append(this.fileSize)
                .append(", progress: ")
                .append(this.progress)
                .append(", format: ")
                .append(this.format)
                .append("]");
        return str.toString();
    }

    /**
     * Progress is always written as 0, whatever the field holds, so a new row starts as not
     * downloaded.
     */
    public long insert() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("vid", this.vid);
        contentValues.put("md_abs", this.md5);
        contentValues.put("progress", 0);
        contentValues.put("size", Integer.valueOf(this.fileSize));
        contentValues.put("time", Long.valueOf(this.time));
        contentValues.put("url", this.url);
        return TadDBHelper.insert2(contentValues);
    }

    /**
     * Complete means fileSize is positive and equals progress, with vid and url present;
     * requireMd5 also demands an md5. Example: fileSize 2048 and progress 2048 passes, progress
     * 2047 fails.
     */
    public boolean isComplete(boolean requireMd5) {
        boolean z = true;
        if (this.fileSize <= 0 || this.fileSize != this.progress
                || (requireMd5 && (TextUtils.isEmpty(this.vid) || TextUtils.isEmpty(this.md5) || TextUtils.isEmpty(
                this.url)))
                || ((requireMd5 ? 1 : 0) == 0
                && (TextUtils.isEmpty(this.vid) || TextUtils.isEmpty(this.url)))) {
            z = false;
        }
        return z;
    }

    public boolean isH265() {
        // Case-sensitive match, so "H265" is not treated as h265.
        return !TextUtils.isEmpty(this.format) && this.format.equals("h265");
    }

    public void setTime(long j) {
        this.time = j;
    }

    /**
     * Rewrites every stored column except vid for the row matching this vid; no row is created if
     * none matches.
     */
    public void update() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("time", Long.valueOf(this.time));
        contentValues.put("md_abs", this.md5);
        contentValues.put("size", Integer.valueOf(this.fileSize));
        contentValues.put("progress", Integer.valueOf(this.progress));
        contentValues.put("url", this.url);
        TadDBHelper.update2(contentValues, "vid=?", new String[]{this.vid});
    }

    public void updateProgress() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("progress", Integer.valueOf(this.progress));
        TadDBHelper.update2(contentValues, "vid=?", new String[]{this.vid});
    }

    /**
     * The field grows by j, and the row receives the new total, so the two stay equal.
     */
    public void addTime(long j) {
        ContentValues contentValues = new ContentValues();
        this.time += j;
        contentValues.put("time", Long.valueOf(this.time));
        TadDBHelper.update2(contentValues, "vid=?", new String[]{this.vid});
    }

    public void updateUrl() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", this.url);
        TadDBHelper.update2(contentValues, "vid=?", new String[]{this.vid});
    }
}
