package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.Collection;

/**
 * An ordered set of waiting jobs.
 */
public interface JobSet {

    boolean offer(JobHolder jobHolder);

    ReadyJobCount countReadyJobs(Collection<String> excludeGroups);

    /**
     * As countReadyJobs, counting only jobs whose delay has passed at nowNanos.
     */
    ReadyJobCount countReadyJobsAt(long nowNanos, Collection<String> excludeGroups);
}
