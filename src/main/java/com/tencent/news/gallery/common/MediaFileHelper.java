package com.tencent.news.gallery.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.news.gallery.tool.enums.FileType;

import java.util.Locale;

/**
 * File helpers of the gallery: a video's frame as its thumbnail, and a picture's format from its
 * suffix.
 */
public class MediaFileHelper {
    private static final String TAG = "MediaFileHelper";

    private MediaFileHelper() {
    }

    /** A frame of the video (the one the file marks as representative); null if none can be read. */
    public static Bitmap createVideoThumbnail(String filePath) {
        if (filePath == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return retriever.getFrameAtTime(-1);
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "cannot read a frame of " + filePath, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                android.util.Log.w(TAG, "release failed", e);
            }
        }
    }

    /** The format named by the file's suffix; null for none or an unknown one. */
    public static FileType getFileTypeFromPath(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String suffix = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        if ("jpeg".equals(suffix)) {
            return FileType.JPEG;
        }
        for (FileType type : FileType.values()) {
            if (type.suffix.equals(suffix)) {
                return type;
            }
        }
        return null;
    }
}
