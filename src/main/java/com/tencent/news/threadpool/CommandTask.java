package com.tencent.news.threadpool;

import com.tencent.news.http.PriorityTask;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A command queued in a {@link CommandPool}: it keeps the time it was queued, started and
 * finished, and orders by the pool's priority (a lower number first), then by arrival.
 */
public class CommandTask implements PriorityTask, Comparable<CommandTask> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final Runnable command;
    private final CommandPool pool;
    private final long sequence = SEQUENCE.incrementAndGet();
    private volatile long createTime;
    private volatile long startTime;
    private volatile long endTime;

    public CommandTask(Runnable command, CommandPool pool) {
        this.command = command;
        this.pool = pool;
        this.createTime = System.currentTimeMillis();
    }

    public Runnable getCommand() {
        return command;
    }

    public CommandPool getPool() {
        return pool;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        pool.beforeRun(this);
        try {
            command.run();
        } finally {
            endTime = System.currentTimeMillis();
            pool.afterRun(this);
        }
    }

    /** Milliseconds between queueing and start. */
    public long getQueueTime() {
        return startTime > 0 ? startTime - createTime : System.currentTimeMillis() - createTime;
    }

    /** Milliseconds the command ran (0 until it ended). */
    public long getExecTime() {
        return endTime > 0 ? endTime - startTime : 0;
    }

    /** Milliseconds between queueing and the end (0 until it ended). */
    public long getTotalTime() {
        return endTime > 0 ? endTime - createTime : 0;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getThreadName() {
        return pool.getName();
    }

    @Override
    public int getThreadPriority() {
        return pool.getPriority();
    }

    @Override
    public void setCreateTime(long time) {
        createTime = time;
    }

    @Override
    public void setStartTime(long time) {
        startTime = time;
    }

    @Override
    public int compareTo(CommandTask other) {
        if (pool.getManager().isChooseHighestPriority() && pool.getPriority() != other.pool.getPriority()) {
            return Integer.compare(pool.getPriority(), other.pool.getPriority());
        }
        return Long.compare(sequence, other.sequence);
    }
}
