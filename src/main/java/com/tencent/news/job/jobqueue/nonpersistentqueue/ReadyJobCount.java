package com.tencent.news.job.jobqueue.nonpersistentqueue;

import java.util.HashSet;
import java.util.Set;

/**
 * How many jobs could start now: each job without a group, and one job for each group, since the
 * jobs of a group run one after another.
 */
public class ReadyJobCount {

    private int ungrouped;
    private final Set<String> groups = new HashSet<>();

    public void count(String groupId) {
        if (groupId == null) {
            ungrouped++;
        } else {
            groups.add(groupId);
        }
    }

    public ReadyJobCount add(ReadyJobCount other) {
        ungrouped += other.ungrouped;
        groups.addAll(other.groups);
        return this;
    }

    public int getCount() {
        return ungrouped + groups.size();
    }
}
