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
            cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(resolver, getFilesUri(),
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
            cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(resolver, getFilesUri(), new String[]{"_id"},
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

    /**
     * The newest file of the bucket (folder) of that id; with parentDir, the folder it is in. Null
     * when the bucket has no file in the store.
     */
    public static String getFilePath(ContentResolver resolver, int bucketId, boolean parentDir) {
        if (resolver == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(resolver, getFilesUri(), new String[]{"_data"},
                    "bucket_id = ? AND _data != ''", new String[]{String.valueOf(bucketId)}, "date_modified desc");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && parentDir) {
                    String parent = new java.io.File(path).getParent();
                    return parent != null ? parent : path;
                }
                return path;
            }
        } catch (RuntimeException e) {
            android.util.Log.w("LocalMediaUtils", "query bucket path failed: " + bucketId, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The media store's display name of the bucket (folder); null when it is not in the store. */
    public static String queryBucketName(ContentResolver resolver, int bucketId) {
        if (resolver == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(resolver, getFilesUri(), new String[]{"bucket_display_name"},
                    "bucket_id = ?", new String[]{String.valueOf(bucketId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            android.util.Log.w("LocalMediaUtils", "query bucket name failed: " + bucketId, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The title of an album: bucket 0 is the album of all media, named after the media the gallery
     * picks (GalleryActivity.MEDIA_TYPE: 1 pictures, 2 videos, else both); another bucket keeps its
     * name.
     */
    public static String buildName(String name, int bucketId) {
        if (bucketId != 0) {
            return name;
        }
        int mediaType = com.tencent.news.gallery.app.imp.GalleryActivity.MEDIA_TYPE;
        if (mediaType == 1) {
            return "所有图片";
        }
        if (mediaType == 2) {
            return "所有视频";
        }
        return "图片和视频";
    }

    public static String getDefaultAlbumName(String name, int bucketId) {
        return buildName(name, bucketId);
    }
}
