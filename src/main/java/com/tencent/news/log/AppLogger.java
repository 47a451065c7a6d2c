/*
 * Provides a single shared AppLogger through LoggerHolder and wraps one LogWriter that writes
 * under StoragePaths.logPath. The constructor sets the writer's level to 3 with setLogLevelNow.
 * When the debug flag is on, it also calls setLogLevel(0), which LogWriter passes to the internal
 * writer as a max buffer size. logWarn is the only logging entry point here and forwards to
 * LogWriter.warn.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.io.StoragePaths;

/**
 * A lazily created singleton held by LoggerHolder; its LogWriter logs to StoragePaths.logPath.
 */
public class AppLogger {
    public LogWriter logWriter;

    public static class LoggerHolder {
        public static final AppLogger INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29847, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                // If the static block is redirected, INSTANCE is null, and the unredirected
                // getInstance would then return null.
                INSTANCE = null;
            } else {
                INSTANCE = new AppLogger();
            }
        }

        public static AppLogger getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29847, (short) 2);
            if (redirector != null) {
                return (AppLogger) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public AppLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.logWriter = new LogWriter(StoragePaths.logPath);
        // Both level calls reach only LogWriter's internal TextLogFormatter. When Mars logging is
        // usable, LogWriter creates no such writer and these calls do nothing.
        this.logWriter.setLogLevelNow(3);
        if (AppEnv.isDebugFlagOn()) {
            // LogWriter.setLogLevel hands its argument to setMaxBufferSize, so this sets the
            // internal writer's buffer size to 0.
            this.logWriter.setLogLevel(0);
        }
    }

    public static AppLogger getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29848, (short) 2);
        if (redirector != null) {
            return (AppLogger) redirector.redirect((short) 2);
        }
        // Two redirector checks run in turn: this method's and then the holder's, before INSTANCE
        // is returned.
        return LoggerHolder.getInstance();
    }

    public void logWarn(String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29848, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, tag, message);
        } else {
            // The entry is written asynchronously through LogWriter.writeLog with level "w"; a
            // null message is logged as empty.
            this.logWriter.warn(tag, message);
        }
    }
}
