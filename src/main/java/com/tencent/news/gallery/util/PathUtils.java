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
}
