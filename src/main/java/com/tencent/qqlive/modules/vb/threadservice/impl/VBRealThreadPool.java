/*
 * Backing ThreadPoolExecutor with no core threads, no thread limit and a SynchronousQueue. Each
 * task is therefore handed to an idle thread or to a new one, and threads left idle for 10 seconds
 * exit.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.qqlive.modules.vb.threadservice.export.RejectHandler;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 真实线程池.
 *
 */
class VBRealThreadPool extends ThreadPoolExecutor {

    public VBRealThreadPool(final RejectHandler rejectHandler) {
        super(0, Integer.MAX_VALUE,
                10, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    public final AtomicInteger threadCounter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        // Thread numbers start at 1 for each pool instance.
                        return ThreadEx.newNamedThread(r, "Idle Thread-" + threadCounter.getAndIncrement());
                    }
                },
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // Rejections, such as submits after shutdown, go to the configured
                        // RejectHandler along with this executor.
                        rejectHandler.reject(r, executor);
                    }
                });
    }
}
