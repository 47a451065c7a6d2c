package com.tencent.news.job.jobqueue;

/**
 * Priorities of queued jobs; a larger value runs earlier.
 */
public final class JobPriority {
    public static final int PRELOAD = 0;
    public static final int PRIORITY_PRELOAD = PRELOAD;
    public static final int LOW = 1;
    public static final int PRIORITY_LOW = LOW;
    public static final int NORMAL = 2;
    public static final int DEFAULT = NORMAL;
    public static final int HIGH = 3;

    private JobPriority() {
    }
}
