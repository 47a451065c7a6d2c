package com.tencent.news.job.jobqueue;

/**
 * A job waiting in a queue: the group it runs in (jobs of one group run one after another; null
 * for none) and the System.nanoTime() before which it may not run.
 */
public class JobHolder {

    private final String groupId;
    private final long delayedUntilNanos;

    public JobHolder(String groupId, long delayedUntilNanos) {
        this.groupId = groupId;
        this.delayedUntilNanos = delayedUntilNanos;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getDelayedUntilNanos() {
        return delayedUntilNanos;
    }
}
