/*
 * Carries one log entry (tag, message, source, timestamp, thread id, process id and an optional
 * throwable) that TextLogFormatter reads when it renders a line. create fills every field from its
 * arguments, while createNow captures the current time, thread id and process id at the call site.
 */
package com.tencent.news.log.internal;

import android.os.Process;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LogRecord {
    public String message;
    public int pid;
    public String source;
    public String tag;
    public long threadId;
    public long timeMillis;
    public Throwable throwable;

    public LogRecord() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36806, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, (Object) this);
        }
    }

    public static LogRecord create(String str, String str2, String str3, long j, Throwable th, long j2, int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36806, (short) 2);
        if (redirectHolder != null) {
            return (LogRecord) redirectHolder.redirect((short) 2, (Object) str, (Object) str2, (Object) str3, j, (Object) th, j2, i);
        }
        LogRecord logRecord = new LogRecord();
        // Null strings become empty so the formatter prints nothing in their place;
        // StringBuilder.append of a null String would write "null".
        if (str == null) {
            str = "";
        }
        logRecord.tag = str;
        if (str2 == null) {
            str2 = "";
        }
        logRecord.message = str2;
        if (str3 == null) {
            str3 = "";
        }
        logRecord.source = str3;
        logRecord.timeMillis = j;
        logRecord.throwable = th;
        logRecord.pid = i;
        logRecord.threadId = j2;
        return logRecord;
    }

    /**
     * This must be called on the logging thread itself, because the thread id is taken from
     * whichever thread calls it.
     */
    public static LogRecord createNow(String str, String str2, String str3, Throwable th) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36806, (short) 3);
        return redirectHolder != null ? (LogRecord) redirectHolder.redirect((short) 3, (Object) str, (Object) str2, (Object) str3, (Object) th) : create(str, str2, str3, System.currentTimeMillis(), th, Thread.currentThread().getId(), Process.myPid());
    }
}
