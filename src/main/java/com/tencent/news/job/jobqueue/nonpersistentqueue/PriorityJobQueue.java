package com.tencent.news.job.jobqueue.nonpersistentqueue;

import com.tencent.news.job.jobqueue.JobHolder;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of jobs that can also give up a given job and tell the groups it holds; MergedQueue keeps
 * the jobs it has handed out in one until they are done.
 */
public class PriorityJobQueue extends PriorityJobSet {

    public PriorityJobQueue(Comparator<JobHolder> comparator) {
        super(comparator);
    }

    public boolean remove(JobHolder jobHolder) {
        return jobs.remove(jobHolder);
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
