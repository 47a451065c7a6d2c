/*
 * Holds one lazily created writer that appends warn-level lines under StoragePaths.logPath.
 * getInstance goes through the nested holder. The holder's static initializer runs only when that
 * class is first used, and it builds the instance through the one-argument constructor. That
 * constructor chains to the no-argument one, which creates and configures the LogWriter. write
 * forwards each tag and message to the writer's warn method. The FileLogger and holder methods and
 * constructors each ask PatchRedirectCenter for a redirector first and hand the call over when one
 * exists.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.io.StoragePaths;

/**
 * 写日志到单独目录的单例类
 */
public class FileLogger {

    /**
     * Stays null when a redirector handles the no-argument constructor.
     */
    public LogWriter logger;

    public static class InstanceHolder {
        public static final FileLogger INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14823, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new FileLogger(null);
            }
        }

        public static FileLogger getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14823, (short) 2);
            if (redirector != null) {
                return (FileLogger) redirector.redirect((short) 2);
            }

            return INSTANCE;
        }
    }

    public static FileLogger getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14824, (short) 2);
        if (redirector != null) {
            return (FileLogger) redirector.redirect((short) 2);
        }

        return InstanceHolder.getInstance();
    }

    public FileLogger(FileLoggerAccess loggerAccess) {
        // this() runs first, so the writer already exists when this constructor's redirector is
        // consulted; that redirector does not skip anything.
        this();

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14824, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, loggerAccess);
        }
    }

    public FileLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14824, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        logger = new LogWriter(StoragePaths.logPath);
        logger.setLogLevelNow(5);
    }

    public void write(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14824, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, tag, msg);
            return;
        }

        logger.warn(tag, msg);
    }


    /** Marks the constructor that the instance holder calls (it passes null). */
    static final class FileLoggerAccess {
        private FileLoggerAccess() {
        }
    }
}
