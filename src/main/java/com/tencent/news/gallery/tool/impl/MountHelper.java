package com.tencent.news.gallery.tool.impl;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Whether the shared storage that the gallery reads and saves to is there: the gallery asks the
 * user to mount it when it is not.
 */
public final class MountHelper {
    private MountHelper() {
    }

    /** The root of the shared storage when it is mounted; null when it is not. */
    public static File getMountTarget(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return new File(StoragePaths.getRootPath());
    }

    /** The folder the gallery saves pictures to (its camera folder). */
    public static String getSavedPath() {
        return StoragePaths.getRootPath() + "/" + GalleryConfig.DIR_NAME;
    }

    /** Whether the path is on mounted storage: the storage is mounted and the path's root is there. */
    public static boolean isValidPath(String path) {
        if (path == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        String root = StoragePaths.getRootPath();
        return path.startsWith(root) && new File(root).exists();
    }
}
