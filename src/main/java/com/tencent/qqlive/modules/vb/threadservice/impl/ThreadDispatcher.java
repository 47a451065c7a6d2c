/*
 * Owns the shared pools and the main-thread handler, and routes work to them. The constructor
 * builds the pool factory, then the public task and IO pools from it, then a Handler on the main
 * looper, then two serial registries whose runners submit to the task and IO pools. Keyed serial
 * tasks therefore share those pools' threads while running one at a time per key. The new*Pool
 * methods create further pools through the same factory.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.export.RejectHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.ThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程池调度器
 * 持有一系列固定的子线程池资源
 *
 */
public class ThreadDispatcher {

    public ThreadPoolFactory poolFactory;

    public ExecutorService publicTaskPool;

    public ExecutorService publicIoPool;

    public Handler mainHandler;

    //同步任务管理对象 (key 去重)
    public SerialExecutorRegistry serialTaskManager;
    public SerialExecutorRegistry serialIoManager;

    /**
     * Read once when the class loads.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public ThreadDispatcher(boolean enableMonitor, ThreadMonitor monitor, RejectHandler rejectedHandler) {

        // This must run first, because initPools reads poolFactory.
        createPoolFactory(enableMonitor, monitor, rejectedHandler);

        initPools();

        initMainHandler();

        // The runners only reach the pools when a task is scheduled, and by then the pools already
        // exist.
        initSerialManagers();
    }

    public void executePublicTask(Runnable runnable) { publicTaskPool.execute(runnable); }

    public void executePublicIo(Runnable runnable) { publicIoPool.execute(runnable); }

    /**
     * Tasks with the same key run in submit order, one at a time, possibly on different threads of
     * the task pool.
     */
    public void executeSerialTask(String key, Runnable runnable) { serialTaskManager.execute(key, runnable);}

    public void executeSerialIo(String key, Runnable runnable) { serialIoManager.execute(key, runnable);}

    /*--------- 对外 Api 直接接口 ---------*/

    public void executeTask(Runnable runnable) { executePublicTask(runnable); }

    /**
     * Queues the runnable on the main looper with no delay, so it runs on the main thread.
     */
    public void post(Runnable runnable) { postDelayed(runnable, 0);}

    public void postDelayed(Runnable runnable, long delay) {

        if (runnable == null) {
            throw new RuntimeException("runnable must not be null");
        }

        // delay is in milliseconds, as Handler.postDelayed defines it.
        mainHandler.postDelayed(runnable, delay);
    }

    public ExecutorService getPublicIoPool() { return publicIoPool; }

    public ExecutorService getPublicTaskPool() { return publicTaskPool; }

    /*----------- 初始化---------*/
    public final void initMainHandler() {

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void initSerialManagers() {

        serialTaskManager = new SerialExecutorRegistry(new SerialExecutor.TaskRunner() {
            @Override
            public void execute9(Runnable runnable) {
                // Each serial step becomes an ordinary task in the public task pool.
                executePublicTask(runnable);
            }
        });

        serialIoManager = new SerialExecutorRegistry(new SerialExecutor.TaskRunner() {
            @Override
            public void execute9(Runnable runnable) {
                executePublicIo(runnable);
            }
        });
    }

    public final void initPools() {

        // On 8 cores this asks for 8 threads for CPU work and 2*8+1 = 17 for IO.
        publicTaskPool = poolFactory.newFixedThreadPool(cpuCount, "public_task_pool", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        publicIoPool = poolFactory.newFixedThreadPool(2 * cpuCount + 1, "public_io_pool", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    public final void createPoolFactory(boolean enableMonitor, ThreadMonitor monitor, RejectHandler rejectedHandler) {
        // Every pool this dispatcher creates comes from this one factory, built with one
        // ThreadMonitorScheduler and the given reject handler.
        poolFactory = new ThreadPoolFactory(new ThreadMonitorScheduler(enableMonitor, monitor),
                rejectedHandler);
    }

    /*------------ 对外提供创建线程池 使用的通用 api ------------------*/

    public ExecutorService newNamedPool(String poolName, VBThreadPriority priority) {

        return poolFactory.newCacheThreadPool(poolName, priority);
    }

    public ExecutorService newFixedPool(int corePoolSize, String poolName, VBThreadPriority priority) {
        return poolFactory.newFixedThreadPool(corePoolSize, poolName, priority);
    }

    public ScheduledExecutorService newScheduledPool(int corePoolSize, String poolName, VBThreadPriority priority) {

        return poolFactory.newScheduledThreadPool(corePoolSize, poolName, priority);
    }

    public ExecutorService newSingleThreadPool(String poolName, VBThreadPriority priority) {

        return poolFactory.newSingleThreadPool(poolName, priority);
    }

}
