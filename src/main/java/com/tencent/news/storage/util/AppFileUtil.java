/*
 * Resolves and caches absolute paths for the app's external and internal files and cache
 * directories, and resolves named private directories through Context.getDir. initPaths loads the
 * StoragePathUtil root and then fills the five static path fields in one pass. Each getter
 * re-resolves its field whenever it is empty, so a path that failed earlier can succeed on a later
 * call. External lookups go through getExternalDir, which builds a path under Android/data when
 * the platform returns null. getWritableDir creates that directory and probes it for write access,
 * using ensureDir's temp-directory-and-rename step when mkdirs fails; failures come back as "" or
 * null.
 */
package com.tencent.news.storage.util;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.global.AppInfo2;
import com.tencent.news.utils.platform.StoragePathUtil;

import java.io.File;
import java.io.IOException;

public class AppFileUtil {

    /**
     * 1: files 目录，2: cache 目录
     */
    public @interface DirType {
    }

    /**
     * Cached absolute paths; null or "" means not yet resolved or unavailable, and the matching
     * getter then retries resolution.
     */
    public static String externalRootPath = null;
    public static String externalCachePath = null;
    public static String externalFilesPath = null;
    public static String internalFilesPath = null;
    public static String internalCachePath = null;

    /**
     * The external root is computed by calling getWritableDir(1) again rather than by reusing
     * externalFilesPath, so the files directory is created and probed twice here.
     */
    public static void initPaths() {
        StoragePathUtil.loadRootPath();

        initExternalFilesPath();
        initExternalCachePath();
        initExternalRootPath();

        initInternalFilesPath();
        initInternalCachePath();
    }

    public static void initExternalRootPath() {
        externalRootPath = computeExternalRootPath();
    }

    public static void initExternalFilesPath() {
        externalFilesPath = getWritableDirPath(1);
    }

    public static void initExternalCachePath() {
        externalCachePath = getWritableDirPath(2);
    }

    public static void initInternalFilesPath() {
        internalFilesPath = getInternalDirPath(1);
    }

    public static void initInternalCachePath() {
        internalCachePath = getInternalDirPath(2);
    }

    @NonNull
    public static String getExternalRootPath() {
        if (TextUtils.isEmpty(externalRootPath)) {
            initExternalRootPath();
        }
        return externalRootPath;
    }

    @NonNull
    public static String getFilesPath(boolean useExternal) {
        // With true this returns the StoragePathUtil root; with false it returns the app-specific
        // external files directory, not an internal one.
        return useExternal ? StoragePathUtil.getRootPath() : getExternalFilesPath();
    }

    @NonNull
    public static String getExternalFilesPath() {
        if (TextUtils.isEmpty(externalFilesPath)) {
            initExternalFilesPath();
        }
        return externalFilesPath;
    }

    @NonNull
    public static String getExternalCachePath() {
        if (TextUtils.isEmpty(externalCachePath)) {
            initExternalCachePath();
        }
        return externalCachePath;
    }

    @NonNull
    public static String getInternalFilesPath() {
        if (TextUtils.isEmpty(internalFilesPath)) {
            initInternalFilesPath();
        }
        return internalFilesPath;
    }

    @NonNull
    public static String getInternalCachePath() {
        if (TextUtils.isEmpty(internalCachePath)) {
            initInternalCachePath();
        }
        return internalCachePath;
    }

    @NonNull
    public static String getCustomDirPath(String name, final int flags) {
        return getNamedDirPath(name, flags);
    }

    /**
     * 获取外部目录，不存在时尝试创建，并检查是否可写
     *
     * @param dirType 1: files, 2: cache
     * @return 可写的目录，不可写时为 null
     */
    @Nullable
    public static File getWritableDir(@DirType int dirType) {
        final File dir = getExternalDir(dirType);
        if (dir != null) {
            // If the directory cannot be created directly, ensureDir builds it through a temp
            // directory and rename, and its result is returned, if it exists, without the write probe.
            if (!dir.exists() && !dir.mkdirs()) {
                File ensured = ensureDir(dirType);
                return ensured.isDirectory() ? ensured : null;
            }
            try {
                File f = new File(dir, "permission.check");
                if (f.createNewFile()) {
                    f.delete();
                }
                return dir;
            } catch (IOException e) {
                // not writable
            }
        }
        return null;
    }

    public static String getWritableDirPath(@DirType int dirType) {
        // When storage is not mounted this returns "" at once, before any directory is created.
        if (!isExternalStorageMounted()) {
            return "";
        }
        final File dir = getWritableDir(dirType);

        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return "";
    }

    /**
     * 外部存储中应用 files 目录的父目录
     */
    public static String computeExternalRootPath() {
        // Example: if the files directory is /sdcard/Android/data/<pkg>/files, the parent returned
        // is /sdcard/Android/data/<pkg>.
        if (!isExternalStorageMounted()) {
            return "";
        }
        final File dir = getWritableDir(1);
        if (dir != null
                && dir.getParentFile() != null) {
            return dir.getParentFile().getAbsolutePath();
        }
        return "";
    }

    /**
     * 获取内部目录，不存在时尝试创建
     *
     * @param dirType 1: files, 2: cache
     * @return 目录，创建失败时为 null
     */
    @Nullable
    public static File getInternalDir(@DirType int dirType) {
        File dir;
        if (dirType == 2) {
            dir = AppInfo2.getApplication().getCacheDir();
        } else {
            dir = AppInfo2.getApplication().getFilesDir();
        }

        // If the platform gives no directory, this falls back to /data/data/<package>/cache or
        // /data/data/<package>/files.
        if (dir == null) {
            dir = new File(
                    new File("/data/data", AppInfo2.getApplication().getPackageName()),
                    dirType == 2 ? "cache" : "files");
        }
        // mkdirs can return false when the directory already appeared, for example if another
        // thread created it, so isDirectory is checked before giving up.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            return null;
        }
        return dir;
    }

    public static String getInternalDirPath(@DirType int dirType) {
        final File file = getInternalDir(dirType);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    public static String getNamedDirPath(String name, final int flags) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            // flags are passed unchanged to Context.getDir; any Throwable, or a null result, gives
            // "".
            File dir = AppInfo2.getApplication().getDir(name, flags);
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        } catch (Throwable e) {
            // ignore
        }
        return "";
    }

    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            String state = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts, so read-only or other states give false, and so does an
            // exception.
            mounted = (state != null && state.equals(Environment.MEDIA_MOUNTED));
        } catch (Throwable e) {
            // treat as not mounted
        }
        return mounted;
    }

    /**
     * 获取APP外部目录
     * <p>
     * 如果目录不存在，会新建临时目录，再重命名为目标目录
     * </p>
     *
     * @param dirType 1: files, 2: cache
     * @return 目标目录
     */
    public static synchronized File ensureDir(@DirType int dirType) {
        File externalDir = getExternalDir(dirType);
        // A plain file at the target path is deleted so a directory can take its place.
        if (!externalDir.isDirectory()) {
            externalDir.delete();
        }

        if (!externalDir.exists()) {
            File parent = externalDir.getParentFile();

            // The temp directory is a sibling named "temp" in the target's parent; the rename
            // result is not checked, and getWritableDir checks isDirectory on what is returned.
            File tempDir = new File(parent, "temp");

            if (tempDir.exists()) {
                tempDir.delete();
            }

            if (tempDir.mkdirs()) {
                tempDir.renameTo(externalDir);
            }
        }
        return externalDir;
    }

    @NonNull
    public static synchronized File getExternalDir(@DirType int dirType) {
        File dir;
        if (dirType == 2) {
            dir = AppInfo2.getApplication().getExternalCacheDir();
        } else {
            dir = AppInfo2.getApplication().getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = new File(new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"),
                    AppInfo2.getApplication().getPackageName()), dirType == 2 ? "cache" : "files");
        }
        return dir;
    }
}
