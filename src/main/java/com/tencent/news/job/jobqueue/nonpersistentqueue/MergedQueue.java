package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A queue made of two job sets, S0 taken before S1; a subclass makes the sets and says which set a
 * job goes to. While a job of the running queue handed in runs, no other job of its group is ready.
 */
public abstract class MergedQueue {

    public enum SetId {
        S0,
        S1
    }

    private final JobSet queue0;
    private final JobSet queue1;
    private final PriorityJobQueue runningQueue;

    protected MergedQueue(int initialCapacity, Comparator<JobHolder> comparator, PriorityJobQueue runningQueue) {
        this.queue0 = createSet(SetId.S0, initialCapacity, comparator);
        this.queue1 = createSet(SetId.S1, initialCapacity, comparator);
        this.runningQueue = runningQueue;
    }

    public abstract JobSet createSet(SetId setId, int initialCapacity, Comparator<JobHolder> comparator);

    public abstract SetId getSetId(JobHolder jobHolder);

    public boolean offer(JobHolder jobHolder) {
        return set(getSetId(jobHolder)).offer(jobHolder);
    }

    public ReadyJobCount countReadyJobs(Collection<String> excludeGroups) {
        return countReadyJobs(SetId.S0, excludeGroups).add(countReadyJobs(SetId.S1, excludeGroups));
    }

    public ReadyJobCount countReadyJobsAt(long nowNanos, Collection<String> excludeGroups) {
        return countReadyJobsAt(SetId.S0, nowNanos, excludeGroups).add(countReadyJobsAt(SetId.S1, nowNanos, excludeGroups));
    }

    protected ReadyJobCount countReadyJobs(SetId setId, Collection<String> excludeGroups) {
        return set(setId).countReadyJobs(withRunning(excludeGroups));
    }

    protected ReadyJobCount countReadyJobsAt(SetId setId, long nowNanos, Collection<String> excludeGroups) {
        return set(setId).countReadyJobsAt(nowNanos, withRunning(excludeGroups));
    }

    private JobSet set(SetId setId) {
        return setId == SetId.S0 ? queue0 : queue1;
    }

    private Set<String> withRunning(Collection<String> excludeGroups) {
        Set<String> groups = runningQueue.getGroups();
        if (excludeGroups != null) {
            groups.addAll(excludeGroups);
        }
        return groups;
    }
}
