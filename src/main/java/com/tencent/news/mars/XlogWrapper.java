/*
 * Writes app logs to files through the mars xlog native library. Output goes to a default appender
 * whose files are named after the process, plus named instances that each get their own directory.
 * The static init opens the default appender exactly once, guarded by lock and the initialized
 * flag. If either native library fails to load, xlogEnabled stays false and log, flush and close
 * do nothing. Constructors call init first; the named constructor then reuses or opens the
 * instance for its name in instanceIds, and flush walks that map after flushing the default
 * appender.
 */
package com.tencent.news.mars;

import android.app.Application;

import com.tencent.mars.xlog.QNLog;
import com.tencent.mars.xlog.Xlog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.NativeLibLoader;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class XlogWrapper {

    public static int logMode;
    public static int compressMode;
    public static int encryptMode;
    public static String logDir;
    public static final String LOG_DIR_NAME = StoragePaths.logPath;
    public static Object lock = new Object();
    /**
     * Written only inside init; it stays false when the native libraries fail to load.
     */
    public static AtomicBoolean xlogEnabled = new AtomicBoolean(false);

    public static String FILE_PREFIX = "xlog_";
    public static String FILE_SEPARATOR = "_";

    /**
     * 60*60*24*3 = 259200, which is three days if the unit is seconds; it is applied to the
     * default appender and to each named instance.
     */
    public static long MAX_ALIVE_TIME = 60 * 60 * 24 * 3;
    public static String publicKey  = "02b15811e956e08a85fcc789d9173dd95ab7093162face4fc47d3b2b4db98bcdf32e8e92d0d2b83835869fe773d8ca4868f07a1753ba2a3fe778b5178e36ee8d";

    /**
     * 0 addresses the default appender. It also stays 0 when xlog is disabled, and log then
     * returns early anyway.
     */
    public long instanceId;

    public static AtomicBoolean initialized = new AtomicBoolean(false);
    // 用于多例模式，每个实例对应于不同的日志文件
    public static Map<String, Long> instanceIds = new HashMap<String, Long>();

    public XlogWrapper() {
        init();
        instanceId = 0;
    }

    public XlogWrapper(String logName) {
        init();
        synchronized (instanceIds) {
            // Returning here leaves instanceId at 0 and registers nothing in the map.
            if (!xlogEnabled.get()) {
                return;
            }
            if (instanceIds.containsKey(logName)) {
                instanceId = instanceIds.get(logName);
            } else {
                // The MD5 of the name is used both as the instance's subdirectory and as part of
                // its file prefix, giving xlog_<process>_<md5>.
                String logNameMd5 = StringUtil.md5OfString(logName);
                String filePrefix = ProcessStatus.getProcessName() + FILE_SEPARATOR + logNameMd5;
                instanceId = QNLog.openNewInstance(logMode, compressMode, logDir + File.separator + logNameMd5, logName,
                        FILE_PREFIX + filePrefix, encryptMode, publicKey);
                // Caching the id means a later wrapper with the same name shares this native
                // instance instead of opening another one.
                instanceIds.put(logName, instanceId);
                QNLog.setMaxAliveTime(instanceId, MAX_ALIVE_TIME);
            }
        }
    }

    public static void init() {
        synchronized (lock) {
            if (initialized.get()) {
                return;
            }

            // initialized is set even on failure, so loading the libraries is attempted only once.
            if (!checkLibsLoaded()) {
                xlogEnabled.set(false);
                initialized.set(true);
                return;
            }

            xlogEnabled.set(true);
            Xlog xlog = new Xlog();
            open(xlog);
            initialized.set(true);
        }
    }

    public static boolean hasInstance(String key) {
        synchronized (instanceIds) {
            return (instanceIds.containsKey(key));
        }
    }

    public static void open(Xlog xlog) {
        // Logs are stored under the app's internal files directory: xlog/default for the default
        // appender and xlog/<md5> for named instances.
        logDir = AppUtil.getGlobalApplication().getFilesDir() + File.separator
                + "xlog";
        // The named-instance constructor reuses these mode values, so they must be set before it
        // runs; it calls init first to ensure that.
        logMode = 2;
        compressMode = 0;
        encryptMode = 0;


        if (null != xlog) {
            QNLog.setLogImp(xlog);
        }
        QNLog.setConsoleLogOpen(false);
        QNLog.appenderOpen(logMode, compressMode, logDir + File.separator + "default", LOG_DIR_NAME,
                FILE_PREFIX + ProcessStatus.getProcessName(), encryptMode, publicKey);
        // Id 0 here is the default appender, the same id that flush and the no-argument
        // constructor use.
        QNLog.setMaxAliveTime(0, MAX_ALIVE_TIME);
    }

    public static void close() {
        if (xlogEnabled.get()) {
            // Only the default appender is closed; named instances in instanceIds are left open.
            QNLog.appenderClose();
        }
    }

    public static void flush(boolean sync) {
        if (xlogEnabled.get()) {
            // Flushes the default appender first, then each named instance while holding the map's
            // lock, so no entry can be added during iteration.
            QNLog.appenderFlushSync(0, sync);
            synchronized (instanceIds) {
                if (!CollectionUtils.isEmptyMap(instanceIds)) {
                    Iterator it = instanceIds.values().iterator();
                    while (it.hasNext()) {
                        long InstanceId = (Long) it.next();
                        QNLog.appenderFlushSync(InstanceId, sync);
                    }
                }
            }
        }
    }

    public static boolean checkLibsLoaded() {
        Application application = AppUtil.getGlobalApplication();
        // Both libraries are loaded even if the first one fails, because the two calls are
        // separate statements rather than a short-circuit expression.
        boolean cppLoaded = NativeLibLoader.loadLibrary(application,
                "c++_shared");
        boolean xlogLoaded = NativeLibLoader.loadLibrary(application, "marsxlog");
        return cppLoaded && xlogLoaded;
    }

    public void log(String tag, long timeMills, String msg, Throwable throwable, boolean isFlush, String level, LogLevelChecker checker) {
        if (!xlogEnabled.get()) {
            return;
        }

        // A null checker, or a level that no predicate matches, falls back to INFO and prefixes
        // the message with --? level ?--; for example, level "X" is logged as INFO with that
        // marker.
        int vel;
        StringBuffer sb = new StringBuffer();
        if (null == checker) {
            vel = Xlog.LEVEL_INFO;
            sb.append("--? level ?-- ");
        } else if (checker.isVerbose(level)) {
            vel = Xlog.LEVEL_VERBOSE;
        } else if (checker.isDebug(level)) {
            vel = Xlog.LEVEL_DEBUG;
        } else if (checker.isInfo(level)) {
            vel = Xlog.LEVEL_INFO;
        } else if (checker.isWarn(level)) {
            vel = Xlog.LEVEL_WARNING;
        } else if (checker.isError(level)) {
            vel = Xlog.LEVEL_ERROR;
        } else if (checker.isFatal(level)) {
            vel = Xlog.LEVEL_FATAL;
        } else {
            vel = Xlog.LEVEL_INFO;
            sb.append("--? level ?-- ");
        }

        sb.append(msg);
        // The stack trace follows the message in the same entry, separated by CRLF.
        if (null != throwable) {
            sb.append("\r\n");
            sb.append(StackTraceUtils.getStackTraceString(throwable));
        }

        QNLog.log(instanceId, vel, formatLogPrefix(tag), timeMills, sb.toString());
        // isFlush forces a synchronous flush of this wrapper's instance only.
        if (isFlush) {
            QNLog.appenderFlushSync(instanceId, true);
        }
    }

    public boolean isEnabled() {
        return xlogEnabled.get();
    }

    /**
     * For mode N, version 30_android_abc, a release build and tag Net, this returns
     * N][30_android_abc][releaseEdition][Net, without outer brackets.
     */
    public final String formatLogPrefix(String tag) {
        StringBuilder sb = new StringBuilder(50);
        return sb.append(LogConfig.MODE)
                .append("][")
                .append(LogConfig.VERSION)
                .append("][")
                .append(LogConfig.EDITION)
                .append("][")
                .append(tag)
                .toString();
    }
}
