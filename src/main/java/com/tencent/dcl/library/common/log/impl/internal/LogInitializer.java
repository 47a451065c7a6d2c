/*
 * Sets up the logging pipeline once. It checks the context, stores the application context and app
 * version, derives a per-process file prefix, records the external log directory, and then enables
 * LogManager writing. The initialized flag is checked on entry and is set only after every step
 * succeeds. A thrown LogInitException therefore leaves the library uninitialized, and
 * LogManager.log keeps returning early. Log calls have no effect until init has completed.
 */
package com.tencent.dcl.library.common.log.impl.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.dcl.library.common.log.impl.LogSwitch;
import com.tencent.dcl.library.common.log.impl.access.LogSettingsSnapshot;
import com.tencent.dcl.library.common.log.impl.internal.err.LogInitException;
import com.tencent.dcl.library.common.log.impl.internal.setting.LogSettings;
import com.tencent.dcl.library.common.log.impl.internal.storage.LogStorage;
import com.tencent.dcl.library.common.log.impl.internal.write.LogManager;
import com.tencent.dcl.library.common.log.impl.utils.FileUtils;
import com.tencent.dcl.library.common.log.impl.utils.PackageInfoUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LogInitializer {

    /**
     * 锁对象。
     */
    public static final Object LOCK = new int[0];
    /**
     * 保证只初始化一次。
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 日志库内部错误编号。
     */
    public static final AtomicInteger nextErrorCode;

    static {
        new AtomicBoolean(false);
        // Library error codes start at 7000; the codes thrown by init, 7001 and 7004, fall in this
        // range.
        nextErrorCode = new AtomicInteger(7000);
        new Handler(Looper.getMainLooper());
    }

    /**
     * 日志系统进行初始化。
     *
     * @param context             Context context
     * @param processNameLongType String
     * @param appVersion          String 用于区分不同版本的用户日志。
     * @param externalLogDir      File 外部日志目录。
     * @throws LogInitException context 为空或 sdcard 不可用时抛出，不初始化日志系统。
     */
    public static void init(
            Context context,
            String processNameLongType,
            String appVersion,
            File externalLogDir) throws LogInitException {
        // Repeat calls return silently; because the flag is set only at the end, a call that threw
        // earlier can be retried.
        if (initialized.get()) {
            return;
        }
        //context不能为null
        if (context == null) {
            throw new LogInitException(7001, "INIT_ERROR_CONTEXT_NULL");
        }

        // The application context is kept instead of the caller's context, so later lookups in
        // LogStorage and PackageInfoUtils use the process-wide context.
        Context applicationContext = AppContextHolder.context = context.getApplicationContext();

        if (processNameLongType == null) {
            PackageInfoUtils.getPackageInfo(applicationContext);
        }
        // Without a supplied version it falls back to the package's versionName, or to the marker
        // CantGetVersionName when package info is unavailable; LogStorage.getVersion later reads
        // this value for file names.
        if (appVersion == null) {
            PackageInfo versionInfo = PackageInfoUtils.getPackageInfo(AppContextHolder.context);
            appVersion = versionInfo == null ? "CantGetVersionName" : versionInfo.versionName;
        }
        InternalLogState.INSTANCE.appVersion = appVersion;

        //sdcard必须可用
        if (!FileUtils.isExternalStorageAvailable()) {
            throw new LogInitException(7004, "INIT_ERROR_NO_SDCARD");
        }

        // 查找当前进程名
        Context appContext = AppContextHolder.context;
        String processName = null;
        if (appContext != null) {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
                try {
                    runningAppProcesses = activityManager.getRunningAppProcesses();
                } catch (Throwable e) {
                    e.printStackTrace();
                    runningAppProcesses = null;
                }
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                        if (processInfo != null && processInfo.pid == myPid) {
                            processName = processInfo.processName;
                            break;
                        }
                    }
                }
            }
        }

        //logPrefix生成逻辑：
        //子进程使用进程名，':'替换为'@'；否则使用：包名@Main
        //'_'替换为'-'
        String logTag;
        // Example: process com.example:push gives com.example@push; a main process or an unknown
        // name gives packageName@Main, or NA@Main when package info is missing.
        if (processName != null && processName.contains(":")) {
            logTag = processName.replace(":", "@");
        } else {
            StringBuilder tempLogBuilder = new StringBuilder();
            PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(appContext);
            logTag = tempLogBuilder.append(packageInfo == null ? "NA" : packageInfo.packageName)
                    .append("@")
                    .append("Main")
                    .toString();
        }
        // Turning underscores into hyphens keeps '_' free as the field separator that
        // LogStorage.buildLogName puts between name parts, so my_app@Main becomes my-app@Main.
        LogStorage.logPrefix = logTag.replace("_", "-");
        //xlog external log dir.
        LogStorage.logDir = externalLogDir;

        //启用日志写入
        synchronized (LogManager.class) {
            LogManager.enabled.set(true);
        }

        LogSettingsSnapshot access = LogSettings.access;
        boolean logEnabled = LogSwitch.logEnabled;
        // Set last, so LogManager.log ignores calls until every step above has completed.
        initialized.set(true);
    }
}
