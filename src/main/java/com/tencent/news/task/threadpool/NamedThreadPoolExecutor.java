/*
 * ThreadPoolExecutor that carries a pool name, used in log output and in worker thread names. The
 * name is taken from a NamedThreadFactory2 when one is given; otherwise it stays empty until
 * setPoolName is called.
 */
package com.tencent.news.task.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedThreadPoolExecutor extends ThreadPoolExecutor {

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                   TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                   ThreadFactory threadFactory,
                                   RejectedExecutionHandler handler) {

        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);

        // The super call installs the default handler; this replaces it with the caller's.
        setRejectedExecutionHandler(handler);

        if (threadFactory instanceof NamedThreadFactory2) {
            String name = ((NamedThreadFactory2) threadFactory).getName();
            setPoolName(name);
        }
    }

    /**
     * This initializer runs right after the super call and before the constructor body, so a name
     * taken from the factory is not overwritten.
     */
    public String mPoolName = "";

    public void setPoolName(String name) {
        mPoolName = name;
    }
}
