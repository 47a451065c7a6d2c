package com.tencent.qqlive.offlinedownloader.utils;

import android.content.Context;

import java.io.File;

/**
 * Directories of the offline downloader inside the app's own storage: a named cache or data
 * directory (made if missing) and the directory that holds a storage's record database.
 */
public class FileUtils {
    public static File createCacheDir(Context context, String dirName) {
        return makeDir(new File(context.getCacheDir(), dirName));
    }

    public static File createDataDir(Context context, String dirName) {
        return makeDir(new File(context.getFilesDir(), dirName));
    }

    /** The directory in which LocalRecordDataManager keeps "<storageId>_p2p.db". */
    public static File getDatabaseFile(Context context, String storageId) {
        return makeDir(new File(context.getFilesDir(), "offline_download_db"));
    }

    private static File makeDir(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
