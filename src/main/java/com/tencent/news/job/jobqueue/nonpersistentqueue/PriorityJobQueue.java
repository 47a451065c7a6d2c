package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of jobs that can also tell the groups it holds; MergedQueue is handed one holding the jobs
 * that are running.
 */
public class PriorityJobQueue extends PriorityJobSet {

    public PriorityJobQueue(Comparator<JobHolder> comparator) {
        super(comparator);
    }

    public Set<String> getGroups() {
        Set<String> groups = new HashSet<>();
        for (JobHolder holder : jobs) {
            if (holder.getGroupId() != null) {
                groups.add(holder.getGroupId());
            }
        }
        return groups;
    }
}
