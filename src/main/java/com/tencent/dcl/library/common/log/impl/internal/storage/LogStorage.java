/*
 * Builds log file names by joining a process prefix, the app version, a writer tag and a pid-like
 * field with underscores. LogInitializer.init sets the prefix and the directory. The version comes
 * from InternalLogState, with a package-info fallback.
 */
package com.tencent.dcl.library.common.log.impl.internal.storage;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.dcl.library.common.log.impl.internal.AppContextHolder;
import com.tencent.dcl.library.common.log.impl.internal.InternalLogState;
import com.tencent.dcl.library.common.log.impl.utils.PackageInfoUtils;

import java.io.File;

public class LogStorage {

    /**
     * 日志文件前缀，包名@进程名。
     */
    public static volatile String logPrefix = "com.tencent.mtt@Main";

    /**
     * 外部日志存储路径，由调用方在初始化时提供。
     */
    public static volatile File logDir;

    public static StringBuilder buildLogName(String tag, String pid) {
        String version = getVersion();

        StringBuilder buffer = new StringBuilder(80);
        buffer.append(logPrefix)
                .append("_")
                .append(version)
                .append("_")
                .append(tag)
                .append("_").append(pid);
        return buffer;
    }

    public static String getVersion() {
        // A missing version is filled lazily from package info and cached in InternalLogState for
        // later calls.
        if (TextUtils.isEmpty(InternalLogState.INSTANCE.appVersion)) {
            PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(AppContextHolder.context);
            InternalLogState.INSTANCE.appVersion = packageInfo == null ? "CantGetVersionName" : packageInfo.versionName;
        }

        String version;
        if (!TextUtils.isEmpty(InternalLogState.INSTANCE.appVersion)) {
            version = InternalLogState.INSTANCE.appVersion;
        } else {
            version = "1.0.0";
        }

        // Underscores become hyphens so the version adds no extra separators, for example 2_1
        // becomes 2-1.
        if (version.contains("_")) {
            version = version.replace("_", "-");
        }

        return version;
    }

}
