/*
 * Overrides appendEntry from SerialLogFileWriter to render each entry, which must be a LogRecord,
 * as bracketed text. Each line joins the time, channel code, pid and thread id, platform, source,
 * build edition, tag and message, followed by an optional stack trace and a blank separator line.
 */
package com.tencent.news.log.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.StackTraceUtils;

public class TextLogFormatter extends SerialLogFileWriter {
    public TextLogFormatter(String str) {
        super(str);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36805, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, (Object) this, (Object) str);
        }
    }

    @Override
    public void appendEntry(StringBuilder sb, Object obj) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36805, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3, (Object) this, (Object) sb, obj);
        } else {
            // Any object that is not a LogRecord throws ClassCastException here.
            formatRecord(sb, (LogRecord) obj);
        }
    }

    public void formatRecord(StringBuilder sb, LogRecord logRecord) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36805, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, (Object) this, (Object) sb, (Object) logRecord);
            return;
        }
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so no Date
        // wrapper is needed; only the time of day is written.
        sb.append(DateFormats.getThreadTimeFormat().format(Long.valueOf(logRecord.timeMillis)));
        sb.append(" [");
        sb.append(LogConfig.channelCode);
        sb.append("]-[");
        sb.append(logRecord.pid);
        sb.append("-");
        sb.append(logRecord.threadId);
        sb.append("]-[");
        sb.append(LogConfig.platformName);
        sb.append("]-[");
        sb.append(logRecord.source);
        sb.append("]-[");
        sb.append(LogConfig.buildEdition);
        sb.append("]-[");
        sb.append(logRecord.tag);
        sb.append("]");
        sb.append(logRecord.message);
        // For example "13:05:09:042
        // [N]-[1234-2]-[30_android_abc]-[src]-[releaseEdition]-[Tag]hello" followed by CRLF;
        // nothing separates the tag's bracket from the message.
        sb.append("\r\n");
        Throwable th = logRecord.throwable;
        if (th != null) {
            sb.append(StackTraceUtils.getStackTraceString(th));
            sb.append("\r\n");
        }
        // Every record ends with an extra CRLF, so records are separated by a blank line.
        sb.append("\r\n");
    }
}
