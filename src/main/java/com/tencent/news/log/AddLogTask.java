/*
 * A queued task that carries one log entry (tag, thread id, message, throwable, level and level
 * checker) and, when run, writes it to the XlogWrapper it was given. LogHelper.writeLogEntry
 * creates it for entries that are not sync and posts it to the serial pool. Because the thread id
 * is a constructor argument, it records the caller's thread rather than the worker's.
 */
package com.tencent.news.log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.task.NamedPriorityTask;

public class AddLogTask extends NamedPriorityTask {
    public String level;
    public XlogWrapper marsLogger;
    public LogLevelChecker marsConfig;
    public String message;
    public String tag;
    public long threadId;
    public Throwable throwable;

    public AddLogTask(String name, XlogWrapper marsLogger, String tag, long threadId, String message, Throwable throwable, String level, LogLevelChecker marsConfig) {
        super(name);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36792, (short) 1);
        if (redirector != null) {
            // When a redirector takes the constructor, none of the fields are set, so run depends
            // on a redirector as well.
            redirector.redirect((short) 1, this, name, marsLogger, tag, Long.valueOf(threadId), message, throwable, level, marsConfig);
            return;
        }
        this.marsLogger = marsLogger;
        this.tag = tag;
        this.threadId = threadId;
        this.message = message;
        this.throwable = throwable;
        this.level = level;
        this.marsConfig = marsConfig;
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36792, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            // Passes sync as false, matching the asynchronous path that created this task.
            this.marsLogger.log(this.tag, this.threadId, this.message, this.throwable, false, this.level, this.marsConfig);
        }
    }
}
