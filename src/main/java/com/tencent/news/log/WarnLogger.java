/*
 * Writes warning lines into a mars handle and a text writer that both live in
 * StoragePaths.onlinePath. Loading the class records the debug flag, then builds the checker, the
 * handle and the writer, in that order. warn and warnWithFlag both end in writeLog. writeLog
 * rebuilds the writer when it is null and the handle cannot be written to, then passes everything
 * to MarsLogHelper.writeLogEntry with level "W". The writer's day setting comes from a remote
 * integer that is read at each init. Every method first asks PatchRedirectCenter for a redirector
 * and hands the call over when one exists.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.internal.TextLogFormatter;
import com.tencent.news.mars.DefaultLogLevelChecker;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class WarnLogger {
    public static boolean debug;

    public static final LogLevelChecker marsConfig;
    public static final XlogWrapper logHandle;
    /**
     * Reassigned by init; writeLog runs init again while it is null and the handle is not
     * writable.
     */
    public static TextLogFormatter logger;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            marsConfig = null;
            logHandle = null;
        } else {
            debug = AppUtil.isDebugMode();
            marsConfig = new DefaultLogLevelChecker();
            logHandle = MarsLogHelper.createMarsLogger(StoragePaths.onlinePath);
            // init must run after logHandle is set, since it builds the writer over that handle.
            init();
        }
    }

    public static void writeLog(String theLevel, String message, Throwable throwable, boolean isDuplicate, final String level) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, theLevel, message, throwable, isDuplicate, level);
            return;
        }

        // writing to mars file
        if (!MarsLogHelper.canWriteToMars(logHandle) && logger == null) {
            init();
        }
        MarsLogHelper.writeLogEntry(logHandle, logger, theLevel, message, throwable, isDuplicate, level, marsConfig);
    }

    public static void log(String theLevel, String msg, Throwable throwable, String level) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, theLevel, msg, throwable, level);
            return;
        }

        // writing to mars file
        writeLog(theLevel, msg, throwable, false, level);
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        logger = MarsLogHelper.createInternalWriter(logHandle, StoragePaths.onlinePath);
        MarsLogHelper.setInternalLogLevel(logger, getDaysToDelete(), false);
    }

    public static int getDaysToDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 7);
        if (redirector != null) {
            return (int) redirector.redirect((short) 7);
        }

        // -1 is the default handed to RemoteValueConfig for this key. The result is passed on
        // unchecked, with false as the third argument where LogFacade passes true.
        return RemoteValueConfig.getRemoteInt("channel_log_days_to_delete", -1);
    }

    public static void warn(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, tag, msg);
            return;
        }

        // A null message becomes "", and the flag passed on is always false; warnWithFlag lets the
        // caller set it.
        log(tag, msg == null ? "" : msg, null, "W");
    }

    public static void warnWithFlag(String tag, String msg, boolean isDuplicate) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21281, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{tag, msg, isDuplicate});
            return;
        }

        // The caller's isDuplicate flag goes straight through to writeLogEntry, and a null message
        // becomes "" as in warn.
        writeLog(tag, msg == null ? "" : msg, null, isDuplicate, "W");
    }
}
