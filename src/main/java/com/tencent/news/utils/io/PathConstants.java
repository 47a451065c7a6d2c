package com.tencent.news.utils.io;

import com.tencent.news.utils.platform.StoragePathUtil;

/**
 * Absolute paths of the app folders that a log report collects. Folders that have a path of their
 * own elsewhere (LogDirs, CacheDirs) take it from there; the rest are app directories of their own.
 */
public class PathConstants {
    /** Storage root of the app, with a trailing separator. */
    public static final String rootDir = StoragePathUtil.ensureTrailingSeparator(StoragePathUtil.getRootPath());
    public static final String logDir = LogDirs.logPath;
    public static final String crashLogDir = LogDirs.crashPath;
    /** The mars (xlog) writers' folder. */
    public static final String marsLogDir = LogDirs.onlinePath;
    public static final String traceDir = LogDirs.userActionTracePath;
    public static final String deviceDir = LogDirs.log4devicePath;
    public static final String netLogDir = LogDirs.LOG_4_NET;
    public static final String hotfixDir = LogDirs.RFIX_LOG_PATH;
    public static final String pushLogDir = LogDirs.INSTANCE.getSubDir("pushlog");
    public static final String anrDir = LogDirs.INSTANCE.getSubDir("anr");
    public static final String reportDir = LogDirs.INSTANCE.getSubDir("report");
    public static final String dbDir = LogDirs.INSTANCE.getSubDir("db");
    public static final String sharedPrefsDir = LogDirs.INSTANCE.getSubDir("sp");
    public static final String mmkvDir = LogDirs.INSTANCE.getSubDir("mmkv");
    public static final String imageDir = LogDirs.INSTANCE.getSubDir("image");
    public static final String webDir = LogDirs.INSTANCE.getSubDir("webview");
    public static final String downloadDir = LogDirs.INSTANCE.getSubDir("download");
    public static final String cacheDir = CacheDirs.tempPath;
    public static final String tmpDir = CacheDirs.tmpPath;
}
