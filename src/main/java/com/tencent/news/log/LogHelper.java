/*
 * Chooses between two log back ends, a Mars XlogWrapper and a fallback TextLogFormatter, and sends
 * each entry to one of them. Mars is used only when isLogEnabled holds (the app is not in debug
 * mode) and the wrapper is non-null and enabled. createInternalWriter returns null in exactly that
 * case, so the text writer exists only as a fallback. writeLogEntry applies the same test to each
 * entry through canWriteToMars.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.internal.LogRecord;
import com.tencent.news.log.internal.TextLogFormatter;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class LogHelper {
    public static TextLogFormatter createInternalWriter(XlogWrapper xlogWrapper, String logDir) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36790, (short) 6);
        if (redirector != null) {
            return (TextLogFormatter) redirector.redirect((short) 6, xlogWrapper, logDir);
        }
        if (isLogEnabled() && xlogWrapper != null && xlogWrapper.isEnabled()) {
            // Mirrors canWriteToMars: when Mars will accept entries, no text writer is created.
            return null;
        }
        return new TextLogFormatter(logDir);
    }

    public static XlogWrapper createMarsLogger(String logDir) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36790, (short) 2);
        if (redirector != null) {
            return (XlogWrapper) redirector.redirect((short) 2, logDir);
        }
        if (!isLogEnabled()) {
            // In debug mode no Mars logger exists, which forces the text-writer path everywhere.
            return null;
        }
        // An empty logDir uses XlogWrapper's no-argument constructor.
        return StringUtil.isEmpty(logDir) ? new XlogWrapper() : new XlogWrapper(logDir);
    }

    public static boolean canWriteToMars(XlogWrapper xlogWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36790, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, xlogWrapper);
        }
        return isLogEnabled() && xlogWrapper != null && xlogWrapper.isEnabled();
    }

    public static boolean isLogEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36790, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Logging is enabled only outside debug mode.
        return !AppUtil.isDebugMode();
    }

    // Synchronous entries are written on the calling thread, the rest on a task.
    public static void writeLogEntry(XlogWrapper xlogWrapper, TextLogFormatter textLogFormatter, String tag, String message, Throwable throwable, boolean sync, String level, LogLevelChecker logLevelChecker) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36790, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, xlogWrapper, textLogFormatter, tag, message, throwable, Boolean.valueOf(sync), level, logLevelChecker);
            return;
        }
        if (canWriteToMars(xlogWrapper)) {
            // The id is read here, on the logging thread, so entries deferred to the serial pool
            // still carry the caller's thread.
            long threadId = Thread.currentThread().getId();
            if (sync) {
                xlogWrapper.log(tag, threadId, message, throwable, sync, level, logLevelChecker);
            } else {
                TaskDispatcher.postToSerialPool(new AddLogTask("xlog_addLog", xlogWrapper, tag, threadId, message, throwable, level, logLevelChecker));
            }
        } else if (textLogFormatter != null) {
            // If Mars is unusable and no text writer exists, the entry is dropped.
            textLogFormatter.addLog(LogRecord.createNow(tag, message, level, throwable), sync);
        }
    }

    public static void setInternalLogLevel(TextLogFormatter textLogFormatter, int level, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36790, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{textLogFormatter, Integer.valueOf(level), Boolean.valueOf(flag)});
        } else if (textLogFormatter != null) {
            // A null text writer, which is the case when Mars is in use, makes this a no-op.
            textLogFormatter.setLogLevel(level, flag);
        }
    }
}
