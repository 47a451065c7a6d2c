package com.tencent.dcl.library.logger.impl.internal.storage;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the log files go: one folder per module under the root the host sets, one file per label,
 * day and format version.
 */
public class LogFileManager {

    private static volatile File rootDir;

    public static void setRootDir(File dir) {
        rootDir = dir;
    }

    public static File getRootDir() {
        return rootDir;
    }

    /**
     * The module's folder, made when missing; null before a root is set or when it can't be made.
     */
    public static File getLogDirWithModuleId(String moduleId) {
        File root = rootDir;
        if (root == null || TextUtils.isEmpty(moduleId)) {
            return null;
        }
        File dir = new File(root, moduleId);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            return null;
        }
        return dir;
    }

    /**
     * For example "main_20240131_v1.3.log".
     */
    public static String getLogFileName(String label, String version) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return label + "_" + day + "_v" + version + ".log";
    }
}
