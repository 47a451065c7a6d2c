/*
 * Keeps jobs in two priority sets: jobs whose delay has passed go to S0, ordered by the given
 * comparator, and still-delayed jobs go to S1, ordered by a DelayedJobComparator wrapping it.
 * Ready counts take S0 whole and check S1 against a caller-supplied time.
 */
package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.Collection;
import java.util.Comparator;

public class TimeAwareJobQueue extends MergedQueue {
    public TimeAwareJobQueue(int i, Comparator<JobHolder> comparator) {
        super(i, comparator, new PriorityJobQueue(comparator));
    }

    @Override
    public ReadyJobCount countReadyJobs(Collection<String> collection) {
        // S1 can only be counted against a clock value, so the form without a time is refused
        // outright.
        throw new UnsupportedOperationException("cannot call time aware priority queue's count ready jobs w/o providing a time");
    }

    @Override
    public ReadyJobCount countReadyJobsAt(long j, Collection<String> collection) {
        return super.countReadyJobs(SetId.S0, collection).add(super.countReadyJobsAt(SetId.S1, j, collection));
    }

    @Override
    public JobSet createSet(SetId setId, int i, Comparator<JobHolder> comparator) {
        if (setId == SetId.S0) {
            return new PriorityJobSet(comparator);
        }
        return new PriorityJobSet(new DelayedJobComparator(comparator));
    }

    // Jobs whose delay has already passed go to S0, still-delayed jobs to S1.
    @Override
    public SetId getSetId(JobHolder jobHolder) {
        // The set is picked from the clock at the moment of the call, so S1 may hold jobs that are
        // ready by now, which is why counts check S1 against a time.
        return jobHolder.getDelayedUntilNanos() <= System.nanoTime() ? SetId.S0 : SetId.S1;
    }
}
