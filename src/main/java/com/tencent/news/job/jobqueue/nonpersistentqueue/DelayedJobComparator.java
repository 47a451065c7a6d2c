package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.Comparator;

/**
 * Orders delayed jobs by the time their delay ends; jobs ending at the same time keep the order of
 * the given comparator.
 */
public class DelayedJobComparator implements Comparator<JobHolder> {

    private final Comparator<JobHolder> comparator;

    public DelayedJobComparator(Comparator<JobHolder> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(JobHolder a, JobHolder b) {
        int byTime = Long.compare(a.getDelayedUntilNanos(), b.getDelayedUntilNanos());
        return byTime != 0 ? byTime : comparator.compare(a, b);
    }
}
