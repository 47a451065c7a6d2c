/*
 * Builds named executors with a thread priority. Cached, fixed and single pools are
 * VBProxyThreadPool objects over one shared VBRealThreadPool created in the constructor. They
 * differ only in the size passed: Integer.MAX_VALUE, poolSize or 1. Each one also gets this
 * factory's monitor scheduler and reject handler.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.RejectHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPoolFactory {
    public final ExecutorService threadPool;
    /**
     * Pools receive this value when they are built, so reassigning the field later affects only
     * pools created afterwards.
     */
    public ThreadMonitorScheduler monitorScheduler;
    public RejectHandler rejectedHandler;

    public ThreadPoolFactory(ThreadMonitorScheduler monitorScheduler, RejectHandler rejectHandler) {
        threadPool = new VBRealThreadPool(rejectHandler);
        this.monitorScheduler = monitorScheduler;
        rejectedHandler = rejectHandler;
    }

    public ExecutorService newCacheThreadPool(String name, VBThreadPriority priority) {
        // 初始化最大线程池数量为Integer.MAX_VALUE
        return new VBProxyThreadPool(Integer.MAX_VALUE, name, priority, threadPool, monitorScheduler, rejectedHandler);
    }

    public ExecutorService newFixedThreadPool(int poolSize, String name, VBThreadPriority priority) {
        return new VBProxyThreadPool(poolSize, name, priority, threadPool, monitorScheduler, rejectedHandler);
    }

    public ExecutorService newSingleThreadPool(String name, VBThreadPriority priority) {
        return new VBProxyThreadPool(1, name, priority, threadPool, monitorScheduler, rejectedHandler);
    }

    public ScheduledExecutorService newScheduledThreadPool(int poolSize, String name, VBThreadPriority priority) {
        // This path builds a standalone JDK scheduled pool and passes it neither the shared
        // threadPool nor monitorScheduler; only the priority thread factory links it to this
        // class.
        return Executors.newScheduledThreadPool(poolSize, new PriorityThreadFactory(this, priority, name));
    }

}
