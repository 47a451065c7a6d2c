/*
 * Creates named threads whose bodies are wrapped in PriorityRunnable, so each new thread applies
 * the factory's priority before running its work.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 优先级线程工厂，创建限制优先级的线程
 */
public class PriorityThreadFactory implements ThreadFactory {

    public final VBThreadPriority priority;
    public final String name;
    public final AtomicInteger threadCounter;

    public PriorityThreadFactory(ThreadPoolFactory threadPoolFactory, VBThreadPriority priority, String name) {
        this.priority = priority;
        this.name = name;
        // The counter starts at 1, so a factory named "io" produces io-1, io-2 and so on; the
        // atomic increment keeps numbers distinct when threads are created concurrently.
        threadCounter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        return ThreadEx.newNamedThread(new PriorityRunnable(this, r), name + '-' + threadCounter.getAndIncrement());
    }

}
