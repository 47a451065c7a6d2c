/*
 * Holds one log call and renders it as tab-separated lines carrying a timestamp, hex thread id,
 * level, tag and a process-wide sequence number.
 */
package com.tencent.dcl.library.logger.impl.internal.write;

import com.tencent.dcl.library.logger.impl.internal.debug.L;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicLong;

class LogData {
    private static final String TAG = "LOGSDK_LogData";
    private static final int MAXIMUM_SINGLE_LINE_LENGTH = 2048;
    /**
     * Incremented once per emitted line, not per LogData, so a multi-line message uses several
     * numbers.
     */
    private static final AtomicLong LOG_SEQ = new AtomicLong(0);
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> TIME_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };

    public final long mTime;
    public final long mTid;
    public final int mLevel;
    public final String mTag;
    private final String mMsg;

    public LogData(String msg, long time, int level, String tag, long tid) {
        this.mTime = time;
        this.mTid = tid;
        this.mLevel = level;
        this.mTag = tag;
        this.mMsg = msg;
    }

    public static String getFormattedTime(long time) {
        SimpleDateFormat simpleDateFormat = TIME_FORMATTER.get();
        if (simpleDateFormat == null) {
            return "1999-12-31 23:59:59.999";
        }
        return simpleDateFormat.format(time);
    }

    /**
     * Each non-blank line of the message becomes its own output line with the shared header and a
     * fresh sequence number, and lines over 2048 characters are cut. For example, "a\n\nb" yields
     * two lines numbered n and n+1. A null message throws inside the try, so the result is empty.
     */
    public StringBuilder getPrintableText() {
        StringBuilder result = new StringBuilder();
        StringBuilder headerSB = new StringBuilder();
        // 日志时间
        String formattedTime = getFormattedTime(mTime);
        // 线程id
        String tid = Long.toHexString(mTid);

        headerSB.append(formattedTime)
                .append("\t")
                .append(tid)
                .append("\t")
                .append(mLevel)
                .append("\t")
                .append(mTag)
                .append("\t");

        try {
            String[] msgArr = mMsg.split("\\n");
            for (String msg : msgArr) {
                if (msg != null && msg.trim().length() > 0) {
                    if (msg.length() > MAXIMUM_SINGLE_LINE_LENGTH) {
                        msg = msg.substring(0, MAXIMUM_SINGLE_LINE_LENGTH);
                    }
                    result.append(headerSB)
                            .append(LOG_SEQ.getAndIncrement())
                            .append("\t")
                            .append(msg)
                            .append("\n");
                }
            }
        } catch (Throwable throwable) {
            L.e(TAG, "getPrintableText", throwable);
        }

        return result;
    }
}
