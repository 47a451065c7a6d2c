/*
 * Front door for app logging into a mars handle and a text writer kept under LogConfig.logcatDir.
 * Loading the class builds the level checker, then the handle, then the writer. The many info,
 * warn, error and short-form entry points all end in writeLog. writeLog rebuilds the writer when
 * needed and hands the entry to MarsLogHelper.writeLogEntry with a level letter of "I", "W", "E"
 * or "D". Info lines are kept only in debug mode or when reporting is enabled in AppEnv; warn,
 * error and debug lines are not gated here. The formatted variants fill Locale.CHINA patterns, and
 * most of them turn a formatting failure into an error line. Most methods first ask
 * PatchRedirectCenter for a redirector and hand the call over when one exists.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.internal.LogConfig;
import com.tencent.news.log.internal.TextLogFormatter;
import com.tencent.news.mars.DefaultLogLevelChecker;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.Locale;

/**
 * 写log到文件，保存到本地
 */
public class LogFacade {
    public static final LogLevelChecker config;
    public static final XlogWrapper handle;
    /**
     * Reassigned by init; writeLog calls init again while it is null and the handle cannot be
     * written to.
     */
    public static TextLogFormatter logger;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21);
            config = null;
            handle = null;
        } else {
            config = new DefaultLogLevelChecker();
            // A null directory is passed for the handle, while the writer in init uses
            // LogConfig.logcatDir.
            handle = MarsLogHelper.createMarsLogger(null);
            // init must follow the handle assignment because it passes handle to the writer
            // factory.
            init();
        }
    }

    public static void writeLog(String theLevel, String message, Throwable throwable, boolean isDuplicate, final String level) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, theLevel, message, throwable, isDuplicate, level);
            return;
        }

        // writing to mars file
        if (!MarsLogHelper.canWriteToMars(handle) && logger == null) {
            // Re-init happens only when the handle is not writable and the writer is null; a
            // non-null writer is reused even if the handle fails.
            init();
        }
        // Callers pass the tag in theLevel and the level letter in level; the arguments go on in
        // that order, followed by the checker.
        MarsLogHelper.writeLogEntry(handle, logger, theLevel, message, throwable, isDuplicate, level, config);
    }

    /**
     * Same as writeLog with the flag fixed to false. infoWithThrowable, warnWithThrowable and d
     * reach the writer this way, while errors go through logError.
     */
    public static void log(String theLevel, String msg, Throwable throwable, String level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, theLevel, msg, throwable, level);
            return;
        }

        // writing to mars file
        writeLog(theLevel, msg, throwable, false, level);
    }

    public static void init() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        logger = MarsLogHelper.createInternalWriter(handle, LogConfig.logcatDir);
        // The day count from getDaysToKeep is read again on each call, so a changed remote value
        // takes effect at the next init.
        MarsLogHelper.setInternalLogLevel(logger, getDaysToKeep(), true);
    }

    public static int getDaysToKeep() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 3);
        if (redirector != null) {
            return (int) redirector.redirect((short) 3);
        }

        // 调试模式下，保存3天的日志
        if (AppUtil.isDebugMode()) {
            return 3;
        }
        // Outside debug mode, the count is whatever RemoteValueConfig.getUploadLogSize returns,
        // passed on with no range check here.
        return RemoteValueConfig.getUploadLogSize();
    }

    @Deprecated
    public static void info(String tag, String msg) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, tag, msg);
            return;
        }

        infoWithThrowable(tag, msg, null);
    }

    public static void infoWithThrowable(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, tag, msg, throwable);
            return;
        }

        // A null message becomes "" so the writer never receives null; the tag is not checked.
        if (msg == null) {
            msg = "";
        }

        // Info lines are dropped silently unless the build is debug or AppEnv reports enabled. i,
        // log(tag, msg), logByLevel level 0 and the non-report branch of logFormatted share this
        // gate.
        if (AppUtil.isDebugMode() || AppEnv.getConfig().isReportEnabled()) {
            log(tag, msg, throwable, "I");
        }
    }

    @Deprecated
    public static void warn(String tag, String msg) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, tag, msg);
            return;
        }

        warnWithThrowable(tag, msg, null);
    }

    @Deprecated
    public static void warnLegacy(String tag, String msg) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, tag, msg);
            return;
        }

        warnWithThrowable(tag, msg, null);
    }

    /**
     * warn, warnLegacy and warnMessage all end in warnWithThrowable with no throwable, so they
     * write identical lines; logByLevel still maps levels 1 and 2 to different ones of them.
     */
    public static void warnMessage(String tag, String msg) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, tag, msg);
            return;
        }

        warnWithThrowable(tag, msg, null);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, tag, msg, throwable);
            return;
        }

        // Unlike info, warnings are not gated by build type or reporting.
        log(tag, msg == null ? "" : msg, throwable, "W");
    }

    public static void error(String tag, String msg) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, tag, msg);
            return;
        }

        errorWithThrowable(tag, msg, null);
    }

    /** Short forms (i / w / e) of info, warn and error. */
    public static void i(String tag, String msg) {
        infoWithThrowable(tag, msg, null);
    }

    public static void w(String tag, String msg) {
        warnWithThrowable(tag, msg, null);
    }

    public static void e(String tag, String msg) {
        errorWithThrowable(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        errorWithThrowable(tag, msg, throwable);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        infoWithThrowable(tag, msg, throwable);
    }

    /**
     * Writes straight through log with level "D", skipping the info gate.
     */
    public static void d(String tag, String msg) {
        log(tag, msg == null ? "" : msg, null, "D");
    }

    /**
     * A debug line; with args, msg is a format pattern (Locale.CHINA) filled from them.
     */
    public static void debug(String tag, String msg, Object... args) {
        // The pattern is applied only when msg is non-null and at least one argument is given. For
        // example, debug("t", "%d items", 3) writes "3 items", while debug("t", "100%") is written
        // as is because no arguments follow. Format exceptions are not caught here.
        d(tag, msg == null || args == null || args.length == 0 ? msg : String.format(Locale.CHINA, msg, args));
    }

    /** Other names: log(tag, msg) = info, error(tag, msg, throwable) = errorWithThrowable. */
    public static void log(String tag, String msg) {
        infoWithThrowable(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        errorWithThrowable(tag, msg, throwable);
    }

    public static void errorMessage(String tag, String msg) {
        errorWithThrowable(tag, msg, null);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, tag, msg, throwable);
            return;
        }

        // Errors go through logError with the flag false, the same value log uses for other
        // levels.
        logError(tag, msg, throwable, false);
    }

    public static void logError(String tag, String msg, Throwable throwable, boolean isUseFormat) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{tag, msg, throwable, isUseFormat});
            return;
        }

        // isUseFormat is handed on as writeLog's fourth argument, its isDuplicate; no formatting
        // happens in this method.
        writeLog(tag, msg == null ? "" : msg, throwable, isUseFormat, "E");
    }

    public static void logByLevel(int levelIndex, String tag, String msg, Object[] args) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{levelIndex, tag, msg, args});
            return;
        }

        // levelIndex 0 maps to info, 1 to warn, 2 to warnMessage and 3 to error; any other value
        // writes nothing. For example, (3, "net", "%d of %d", {1, 2}) writes the error "1 of 2".
        try {
            if (levelIndex == 0) {
                info(tag, String.format(Locale.CHINA, msg, args));
            } else if (levelIndex == 1) {
                warn(tag, String.format(Locale.CHINA, msg, args));
            } else if (levelIndex == 2) {
                warnMessage(tag, String.format(Locale.CHINA, msg, args));
            } else if (levelIndex == 3) {
                error(tag, String.format(Locale.CHINA, msg, args));
            }
        } catch (Exception e) {
            // A pattern that does not fit args, such as "%d" with a String, throws from
            // String.format. The line is then written as an error carrying the raw pattern and the
            // exception message, so a failed info call shows up at error level.
            error(tag, "输出日志时发生错误，" + msg + ", msg:" + e.getMessage());
        }
    }

    /**
     * levelIndex is used as the log tag and tag as the format pattern. isReport selects error;
     * otherwise info is used, which is subject to the debug/report gate.
     */
    public static void logFormatted(boolean isReport, String levelIndex, String tag, Object... args) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, new Object[]{isReport, levelIndex, tag, args});
            return;
        }

        try {
            if (isReport) {
                error(levelIndex, String.format(Locale.CHINA, tag, args));
            } else {
                info(levelIndex, String.format(Locale.CHINA, tag, args));
            }
        } catch (Exception e) {
            error(levelIndex, "输出日志时发生错误，" + tag + ", msg:" + e.getMessage());
        }
    }

    /**
     * levelIndex is passed as the tag and tag as the pattern, then routed through logByLevel at
     * level 3; a failed format falls back to logByLevel's error line.
     */
    public static void errorFormatted(String levelIndex, String tag, Object... args) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, levelIndex, tag, args);
            return;
        }

        logByLevel(3, levelIndex, tag, args);
    }

    /**
     * Same parameter roles as errorFormatted, but at level 2, which ends in warnMessage.
     */
    public static void warnFormatted(String levelIndex, String tag, Object... args) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36794, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, levelIndex, tag, args);
            return;
        }

        logByLevel(2, levelIndex, tag, args);
    }
}
