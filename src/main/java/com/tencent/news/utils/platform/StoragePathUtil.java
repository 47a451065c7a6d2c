/*
 * Resolves and caches the app's storage root path and reports free space under it. getRootPath
 * lazily calls loadRootPath, which runs initRootPath on the application context. initRootPath
 * prefers AppFileUtil's writable dir when external storage is mounted and falls back to the
 * internal dir. The result always ends in a separator unless it is empty. The free-space check
 * compares that root against a 20 MB threshold.
 */
package com.tencent.news.utils.platform;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.news.global.AppInfo2;
import com.tencent.news.storage.util.AppFileUtil;

import java.io.File;

/**
 * 管理内部存储和外部存储的路径
 */
public class StoragePathUtil {
    /**
     * Empty or null means not yet resolved, and getRootPath recomputes it on each call while it
     * stays empty.
     */
    public static String rootPath = null;

    /**
     * 存储文件总开关
     */
    public static boolean storageFlag = true;

    /**
     * 保证当前传进来的路径一定是以separator结尾
     *
     * @param dir 路径
     * @return 如果不以separator结尾，就自动添加separator
     */
    public static String ensureTrailingSeparator(final String dir) {
        String result = dir;
        // Null or empty input is returned unchanged. For example, "/data/files" becomes
        // "/data/files/", while "/data/files/" is left as is.
        if (!TextUtils.isEmpty(dir) && (!dir.substring(dir.length() - 1).equals(File.separator))) {
            result += File.separator;
        }
        return result;
    }

    /**
     * 根据路径获取磁盘的可用空间
     *
     * @param path 路径
     */
    public static long getAvailableSpace(String path) {
        if (!TextUtils.isEmpty(path)) {
            long blockSize;
            long availableBlocks;
            try {
                StatFs statFs = new StatFs(path);
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } catch (IllegalArgumentException e) {
                // 避免在获取数据的时候出现问题
                return -1L;
            }

            // Free bytes are available blocks times block size, e.g. 1,000 blocks of 4,096 bytes
            // give 4,096,000. An empty path or a StatFs IllegalArgumentException yields -1.
            return availableBlocks * blockSize;
        }

        return -1L;
    }

    public static String getRootPath() {
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = loadRootPath();
        }
        return rootPath;
    }

    /**
     * 获取下目录的磁盘使用信息
     */
    public static StatFs getStatFs() {
        return new StatFs(StoragePathUtil.getRootPath());
    }

    /**
     * 主储存
     */
    public static File getPrimaryFilesDir(Context context) {
        // The context argument is unused here and in getInternalFilesDir.
        return AppFileUtil.getWritableDir(1);
    }

    /**
     * 内部储存
     */
    public static File getInternalFilesDir(Context context) {
        return AppFileUtil.getInternalDir(1);
    }

    /**
     * 获取 Cache 根目录
     */
    public static String getCacheRootPath() {
        File innerCache = AppFileUtil.getInternalDir(1);
        String cachePath = null != innerCache ? innerCache.getAbsolutePath() : "";
        // A null internal dir gives "", which ensureTrailingSeparator leaves empty.
        return ensureTrailingSeparator(cachePath);
    }

    /**
     * 是否有外置存储器
     */
    public static boolean hasExternalStorage() {

        return AppFileUtil.isExternalStorageMounted();
    }

    /**
     * 检索对应根目录剩余空间大小是否小于规定大小 20M
     *
     * @return true if 剩余空间不足 20M
     */
    public static boolean isSpaceNotEnough() {
        long available = getAvailableSpace(getRootPath());
        // 20 × 1024 × 1024 = 20,971,520 bytes. The -1 failure value from getAvailableSpace also
        // counts as not enough.
        long size = 20 * 1024 * 1024;

        return size > available;
    }

    /**
     * true if 剩余空间不少于 20M (the negation of isSpaceNotEnough)
     */
    public static boolean hasEnoughSpace() {
        return !isSpaceNotEnough();
    }

    public static String loadRootPath() {
        initRootPath(AppInfo2.getApplication());
        return rootPath;
    }

    /**
     * 优先使用外部存储目录，否则使用内部存储目录
     */
    public static void initRootPath(Context context) {
        File rootFile = null;
        if (hasExternalStorage()) {
            rootFile = getPrimaryFilesDir(context);
        }
        if (rootFile == null) {
            rootFile = getInternalFilesDir(context);
        }
        // If both lookups return null, rootPath becomes "", so getRootPath retries initialization
        // on its next call.
        rootPath = rootFile != null ? rootFile.getAbsolutePath() : "";
        rootPath = ensureTrailingSeparator(rootPath);
    }
}
