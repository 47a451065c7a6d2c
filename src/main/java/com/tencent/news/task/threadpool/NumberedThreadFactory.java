/*
 * Thread factory that names threads prefix#1, prefix#2 and so on and builds each one through
 * RunnableThreadPool.createThread, so each gets priority 3; the first call also creates
 * RunnableThreadPool's singleton.
 */
package com.tencent.news.task.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NumberedThreadFactory implements ThreadFactory {

    public String prefix;
    public final AtomicInteger counter = new AtomicInteger(1);

    public NumberedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return RunnableThreadPool.getInstance().createThread(runnable, prefix + "#" + counter.getAndIncrement());
    }
}
