/*
 * A Runnable that also exposes create and start times, a thread name and a priority.
 */
package com.tencent.news.http;

public interface PriorityTask extends Runnable {
    long getCreateTime();

    long getStartTime();

    String getThreadName();

    int getThreadPriority();

    void setCreateTime(long time);

    void setStartTime(long time);
}
