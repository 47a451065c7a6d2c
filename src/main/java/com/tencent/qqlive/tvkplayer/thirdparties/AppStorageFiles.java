/*
 * Builds File paths for a named directory and file under either the app's external files directory
 * or its internal cache directory. Each sub-file getter calls the directory getter, which calls
 * the root getter, and a null root propagates up as null. getPreferredFile picks the external
 * chain when FileUtils reports external storage available, else the cache chain. Paths are only
 * constructed, and nothing is created on disk.
 */
package com.tencent.qqlive.tvkplayer.thirdparties;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils;

import java.io.File;

public class AppStorageFiles {

    public static File getExternalFilesDir(Context context) {
        // A null type asks Android for the root of the app-specific external files directory,
        // which can be null when shared storage is unavailable.
        return context.getExternalFilesDir(null);
    }

    public static File getExternalFile(Context context, String dirName) {
        File externalFileDir = getExternalFilesDir(context);
        if (externalFileDir == null) {
            return null;
        }
        // For example, root /x/files and dirName "logs" give /x/files/logs.
        return new File(externalFileDir.getAbsolutePath() + File.separator + dirName);
    }

    public static File getExternalSubFile(Context context, String dirName, String fileName) {
        File externalFile = getExternalFile(context, dirName);
        if (externalFile == null) {
            return null;
        }
        return new File(externalFile, fileName);
    }

    /**
     * 获取当前APP的cache目录
     */
    public static File getCacheDir(Context context) {
        File cacheDir = null;

        try {
            // Any Throwable is swallowed, so callers get null, the same as having no directory.
            cacheDir = context.getCacheDir();
        } catch (Throwable ignored) {
        }

        return cacheDir;
    }

    public static File getCacheFile(Context context, String dirName) {
        File cacheDir = getCacheDir(context);
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir.getAbsolutePath() + File.separator + dirName);
    }

    public static File getCacheSubFile(Context context, String dirName, String fileName) {
        File cacheFile = getCacheFile(context, dirName);
        if (cacheFile == null) {
            return null;
        }
        return new File(cacheFile, fileName);
    }

    /**
     * 优先外部存储的存储路径File
     */
    public static File getPreferredFile(Context context, String dirName, String fileName) {
        // If external storage reports available but the external root is null, this returns null
        // with no fallback to cache.
        if (FileUtils.isExternalStorageAvailable()) {
            return getExternalSubFile(context, dirName, fileName);
        } else {
            return getCacheSubFile(context, dirName, fileName);
        }
    }
}
