/*
 * Wraps a Runnable with an int priority so that a priority queue runs lower values first, for
 * example 0 before 10.
 */
package com.tencent.okweb.thread;

import androidx.annotation.NonNull;

/**
 * warp runnable with priority.
 */
public class PriorityTask implements Runnable, Comparable<PriorityTask> {

    public int priority;
    public Runnable task;

    public PriorityTask(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }

    @Override
    public int compareTo(@NonNull PriorityTask o) {
        // Negative when this priority is smaller, so this task sorts ahead.
        return priority - o.priority;
    }
}
