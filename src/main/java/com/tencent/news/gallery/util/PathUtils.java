package com.tencent.news.gallery.util;

/**
 * Folder keys of the media store.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The media store's bucket id of a folder: the hash of its lower-cased path.
     */
    public static int getBucketId(String path) {
        return path.toLowerCase().hashCode();
    }

    /**
     * The name a file is shown under: its name without the suffix ("IMG_1.jpg" shows as "IMG_1").
     */
    public static String toDisplayName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
