/*
 * Front end that owns a Mars XlogWrapper and a TextLogFormatter fallback for one log directory and
 * sends every entry through LogHelper. The constructors read debug mode and create the Mars logger
 * (the two-argument form can skip it), then call initInternalWriter. That call needs marsLogger
 * set first, because LogHelper uses it to decide whether a text writer is needed. warn and
 * writeLog go through writeLogFull as asynchronous entries, and writeLogFull recreates the text
 * writer if neither back end is usable. All entries use the shared LOG_LEVEL_CHECKER.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.internal.TextLogFormatter;
import com.tencent.news.mars.DefaultLogLevelChecker;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.utils.AppUtil;

public class LogWriter {

    public XlogWrapper marsLogger;

    public TextLogFormatter internalWriter;

    public String logDir;

    public boolean debugMode;

    /**
     * Created once in the static block. If that block is redirected, it stays null and is passed
     * as null with every entry.
     */
    public static final LogLevelChecker LOG_LEVEL_CHECKER;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            LOG_LEVEL_CHECKER = null;
        } else {
            LOG_LEVEL_CHECKER = new DefaultLogLevelChecker();
        }
    }

    public LogWriter(String logDir) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, logDir);
            return;
        }
        // The defaults are replaced by the following lines; marsLogger and logDir must be assigned
        // before initInternalWriter reads them.
        this.debugMode = false;
        this.logDir = "";
        this.debugMode = AppUtil.isDebugMode();
        this.marsLogger = LogHelper.createMarsLogger(logDir);
        this.logDir = logDir;
        initInternalWriter();
    }

    public LogWriter(String logDir, boolean enableMars) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, logDir, Boolean.valueOf(enableMars)});
            return;
        }
        this.debugMode = false;
        this.logDir = "";
        this.debugMode = AppUtil.isDebugMode();
        // With enableMars false, marsLogger is null, so canWriteToMars fails and a
        // TextLogFormatter is always created.
        this.marsLogger = enableMars ? LogHelper.createMarsLogger(logDir) : null;
        this.logDir = logDir;
        initInternalWriter();
    }

    public final void initInternalWriter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Set to null when Mars logging is usable; writeLogFull can recreate it later if that
        // changes.
        this.internalWriter = LogHelper.createInternalWriter(this.marsLogger, this.logDir);
    }

    public void setLogLevel(int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(level));
        } else if (this.internalWriter != null) {
            // The level value becomes the internal writer's max buffer size; without an internal
            // writer, nothing happens.
            this.internalWriter.setMaxBufferSize(level);
        }
    }

    public void setLogLevelNow(int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(level));
        } else if (this.internalWriter != null) {
            // Changes only the text writer's level; Mars entries are filtered through
            // LOG_LEVEL_CHECKER instead.
            this.internalWriter.setLogLevel(level, false);
        }
    }

    public void warn(String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, tag, message);
            return;
        }
        // A null message is replaced by an empty string, while a null tag is passed through
        // unchanged.
        if (message == null) {
            message = "";
        }
        writeLog(tag, message, null, "w");
    }

    public void writeLog(String tag, String message, Throwable throwable, String level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, tag, message, throwable, level);
        } else {
            // Always asynchronous: sync is false, so under Mars the entry is posted as an
            // AddLogTask.
            writeLogFull(tag, message, throwable, false, level);
        }
    }

    public void writeLogFull(String tag, String message, Throwable throwable, boolean sync, String level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36781, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, tag, message, throwable, Boolean.valueOf(sync), level);
            return;
        }
        // If Mars has become unusable since construction and there is no text writer, one is
        // created here so the entry is not dropped.
        if (!LogHelper.canWriteToMars(this.marsLogger) && this.internalWriter == null) {
            initInternalWriter();
        }
        LogHelper.writeLogEntry(this.marsLogger, this.internalWriter, tag, message, throwable, sync, level, LOG_LEVEL_CHECKER);
    }
}
