/*
 * Immutable log entry that formats itself into tab-separated lines, one for each non-blank line of
 * its message. A static counter numbers every output line across all records. Each thread gets its
 * own date formatter, so no SimpleDateFormat is shared between threads.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 单个日志对象。
 */
public class LogRecord {

    /**
     * Incremented once per emitted line, not per record, so a three-line message uses three
     * numbers.
     */
    public final static AtomicLong sequence = new AtomicLong(0);
    public final static ThreadLocal<SimpleDateFormat> DATE_FORMAT
            = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };
    public final long timestamp;
    public final long threadId;
    public final int level;
    public final String tag;
    public final String message;

    public LogRecord(String message, long timestamp, int level, String tag, long threadId) {
        this.timestamp = timestamp;
        this.threadId = threadId;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }


    /**
     * Example: thread id 26, level 4, tag Net and message a, blank line, b yield two lines; each
     * has the date, 1a, 4, Net, a sequence number and the text, separated by tabs, and the blank
     * middle line is skipped.
     */
    public StringBuilder toLogLine() {
        StringBuilder prefix = new StringBuilder();
        long time = this.timestamp;
        SimpleDateFormat format = DATE_FORMAT.get();
        String timestampStr = format == null ? "1999-12-31 23:59:59.999" : format.format(time);
        String threadIdStr = Long.toHexString(threadId);
        prefix.append(timestampStr);
        prefix.append("\t");
        prefix.append(threadIdStr);
        prefix.append("\t");
        prefix.append(level);
        prefix.append("\t");
        prefix.append(tag);
        prefix.append("\t");

        StringBuilder record = new StringBuilder();
        try {
            // Splitting on newlines drops trailing empty strings; a null message throws inside the
            // try and yields an empty result.
            String[] logLines = this.message.split("\\n");
            for (String line : logLines) {
                if (line == null) {
                    continue;
                }
                if (line.trim().length() <= 0) {
                    continue;
                }
                // Characters beyond 2048 in one line are dropped, not wrapped onto another line.
                if (line.length() > 2048) {
                    // avoid too long line
                    line = line.substring(0, 2048);
                }
                record.append(prefix).append(sequence.getAndIncrement()).append('\t').append(line);
                record.append('\n');
            }
        } catch (Throwable ignored) {
        }
        return record;
    }
}
