/*
 * A `Runnable` base that carries a thread name and a thread priority for the pools that run it.
 * Blank names fall back to "NoName" and out-of-range priorities are ignored. The static factory
 * `of` wraps a plain `Runnable` under a name.
 */
package com.tencent.news.task;

public abstract class NamedPriorityTask implements Runnable {

    /**
     * Task priorities 1 to 5, all inside the range that `setThreadPriority` accepts.
     */
    public static final int PRIORITY_LOWEST = 1;
    public static final int PRIORITY_LOW = 2;
    public static final int PRIORITY_NORMAL = 3;
    public static final int PRIORITY_HIGH = 4;
    public static final int PRIORITY_UI = 5;
    public static final String NO_NAME = "NoName";
    private String mThreadName = NO_NAME;
    // 有效范围 Thread.MIN_PRIORITY(1) ~ Thread.MAX_PRIORITY(10)
    private int mThreadPriority = PRIORITY_NORMAL;

    public long timeAddToPool;
    public long timeBegainToRun;

    /**
     * The wrapped task gets the given name and keeps the default priority, `PRIORITY_NORMAL` (3).
     */
    public static NamedPriorityTask of(final String name, final Runnable runnable) {
        return new NamedPriorityTask(name) {

            @Override
            public void run() {
                runnable.run();
            }
        };
    }

    public NamedPriorityTask() {
    }

    public NamedPriorityTask(String threadName) {
        setThreadName(threadName);
    }

    public NamedPriorityTask(String threadName, int threadPriority) {
        setThreadName(threadName);
        setThreadPriority(threadPriority);
    }

    /**
     * Returns the stored name as is, whereas `getThreadName` also maps a null or empty value to
     * `NO_NAME`.
     */
    public String getName() {
        return mThreadName;
    }

    public String getThreadName() {
        if(mThreadName == null || mThreadName.length() == 0){
            return NO_NAME;
        }
        return mThreadName;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }


    public void setThreadName(String tName) {
        // Blank names such as "  " are stored as `NO_NAME`, so the stored name is never null or
        // blank after a set.
        if (tName == null || tName.trim().length() == 0) {
            tName = NO_NAME;
        }
        this.mThreadName = tName;
    }

    public void setThreadPriority(int tPriority) {
        // Values outside 1 to 10, for example 0 or 11, are dropped silently and the previous
        // priority is kept.
        if (tPriority >= Thread.MIN_PRIORITY && tPriority <= Thread.MAX_PRIORITY) {
            this.mThreadPriority = tPriority;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString())
                .append("(tName:").append(mThreadName)
                .append("/tPriority:").append(mThreadPriority).append(")");
        return sb.toString();
    }
}
