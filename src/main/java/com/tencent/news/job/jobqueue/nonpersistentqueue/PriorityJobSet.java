package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Jobs kept in the comparator's order; jobs that compare equal keep the order they came in.
 */
public class PriorityJobSet implements JobSet {

    private final Comparator<JobHolder> comparator;
    protected final List<JobHolder> jobs = new ArrayList<>();

    public PriorityJobSet(Comparator<JobHolder> comparator) {
        this.comparator = comparator;
    }

    @Override
    public boolean offer(JobHolder jobHolder) {
        int i = jobs.size();
        while (i > 0 && comparator.compare(jobs.get(i - 1), jobHolder) > 0) {
            i--;
        }
        jobs.add(i, jobHolder);
        return true;
    }

    @Override
    public ReadyJobCount countReadyJobs(Collection<String> excludeGroups) {
        return countReadyJobsAt(Long.MAX_VALUE, excludeGroups);
    }

    @Override
    public ReadyJobCount countReadyJobsAt(long nowNanos, Collection<String> excludeGroups) {
        ReadyJobCount count = new ReadyJobCount();
        for (JobHolder holder : jobs) {
            if (holder.getDelayedUntilNanos() <= nowNanos && !isExcluded(holder, excludeGroups)) {
                count.count(holder.getGroupId());
            }
        }
        return count;
    }

    private static boolean isExcluded(JobHolder holder, Collection<String> excludeGroups) {
        return holder.getGroupId() != null && excludeGroups != null && excludeGroups.contains(holder.getGroupId());
    }
}
