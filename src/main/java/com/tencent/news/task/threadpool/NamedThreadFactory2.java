/*
 * ThreadFactory that takes threads from ThreadEx's factory and renames each one with a shared base
 * name plus a sequence number, for example "IOPool-0" and then "IOPool-1". NamedThreadPoolExecutor
 * reads getName to set its pool name.
 */
package com.tencent.news.task.threadpool;

import androidx.annotation.NonNull;

import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {

    public final ThreadFactory defaultFactory;

    /**
     * Atomic because a pool may create threads from several submitting threads at once.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public final String name;

    public NamedThreadFactory2(String name) {
        this.defaultFactory = ThreadEx.newThreadFactory();
        this.name = name;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {

        Thread thread = defaultFactory.newThread(r);

        thread.setName(this.name + "-" + counter.getAndIncrement());

        return thread;
    }

    public String getName() {
        return name;
    }
}
