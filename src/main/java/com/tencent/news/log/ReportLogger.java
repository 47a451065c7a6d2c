/*
 * Holds one lazily created writer that appends warn-level lines under
 * StoragePaths.onlineLog4BossPath. getInstance delegates to the nested holder. The holder's static
 * initializer runs on first use of that class and builds the instance through the one-argument
 * constructor. That constructor chains to the no-argument one, which creates and configures the
 * LogWriter. write passes each tag and message to the writer's warn. Each method and constructor
 * checks PatchRedirectCenter for a redirector first.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.io.StoragePaths;

/**
 * 写日志到单独目录的单例类
 */
public class ReportLogger {

    /**
     * Stays null if a redirector handles the no-argument constructor.
     */
    public LogWriter logger;

    public static class InstanceHolder {
        public static final ReportLogger INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20355, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new ReportLogger(null);
            }
        }

        public static ReportLogger getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20355, (short) 2);
            if (redirector != null) {
                return (ReportLogger) redirector.redirect((short) 2);
            }

            return INSTANCE;
        }
    }

    public static ReportLogger getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20356, (short) 2);
        if (redirector != null) {
            return (ReportLogger) redirector.redirect((short) 2);
        }

        return InstanceHolder.getInstance();
    }

    public ReportLogger(ReportLoggerAccess loggerAccess) {
        // this() runs before the redirector check, so the writer exists by then and nothing here
        // is skipped.
        this();

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20356, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, loggerAccess);
        }
    }

    public ReportLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20356, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        logger = new LogWriter(StoragePaths.onlineLog4BossPath);
        logger.setLogLevelNow(5);
    }

    public void write(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20356, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, tag, msg);
            return;
        }

        logger.warn(tag, msg);
    }
}
