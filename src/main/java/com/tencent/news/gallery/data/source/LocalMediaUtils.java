package com.tencent.news.gallery.data.source;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Media store look-ups of the gallery's local sources.
 */
public class LocalMediaUtils {
    private LocalMediaUtils() {
    }

    /** The media store's table of all files. */
    public static Uri getFilesUri() {
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * The record of the file named name in the bucket (folder) of that id: its path, modification
     * date (version), bucket id (count) and size (timestamp), as LocalMediaSet fills them. A file
     * not found gives a record with no path.
     */
    public static UriRecord queryRecord(ContentResolver resolver, int bucketId, String name) {
        UriRecord record = new UriRecord();
        if (resolver == null || name == null) {
            return record;
        }
        Cursor cursor = null;
        try {
            cursor = com.tencent.qmethod.pandoraex.monitor.e.ʽ(resolver, getFilesUri(),
                    new String[]{"_data", "date_modified", "bucket_id", "_size"},
                    "bucket_id = ? AND _data LIKE ?", new String[]{String.valueOf(bucketId), "%/" + name}, null);
            if (cursor != null && cursor.moveToFirst()) {
                record.path = cursor.getString(0);
                record.version = cursor.getLong(1);
                record.count = cursor.getInt(2);
                record.timestamp = cursor.getLong(3);
            }
        } catch (RuntimeException e) {
            android.util.Log.w("LocalMediaUtils", "query record failed: " + name, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /** The media store's _id of the file at the path; -1 when it is not in the store. */
    public static int queryMediaId(ContentResolver resolver, String path) {
        if (resolver == null || path == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = com.tencent.qmethod.pandoraex.monitor.e.ʽ(resolver, getFilesUri(), new String[]{"_id"},
                    "_data = ?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            android.util.Log.w("LocalMediaUtils", "query id failed: " + path, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
