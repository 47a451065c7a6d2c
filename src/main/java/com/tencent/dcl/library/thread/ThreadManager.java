/*
 * Lazily created singleton that runs tasks on two separate fixed pools, one for network work and
 * one general, and posts tasks to the main thread through a Handler. Both pools are static fields
 * filled by the constructor, so executeNetworkTask and executeTask need getInstance to have run
 * first. Each new ThreadManager replaces both pools.
 */
package com.tencent.dcl.library.thread;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    public static final int MAX_POOL_SIZE = 5;
    public static final int KEEP_ALIVE_TIME = 30;
    public static ExecutorService networkThreadPool;  //网络默认线程池
    public static ExecutorService threadPool;   //默认线程池
    /**
     * Bound to the main Looper when the class loads, so runOnMainThread always posts onto the main
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile static ThreadManager instance;

    public ThreadManager() {
        networkThreadPool = getDefaultExecutor();
        threadPool = getDefaultExecutor();
    }

    /**
     * Up to MAX_POOL_SIZE threads run tasks at once and further tasks wait in an unbounded queue;
     * idle threads end after 30 s.
     */
    private ThreadPoolExecutor getDefaultExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return ThreadEx.newThreadWithTarget(r);
                    }
                });
        // Core size equals maximum size here, so without this the five threads would never time
        // out.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadManager getInstance() {
        synchronized (ThreadManager.class) {
            if (instance == null) {
                synchronized (ThreadManager.class) {
                    if (instance == null) {
                        instance = new ThreadManager();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * Network tasks queue separately from executeTask work, so a backlog in one pool does not
     * delay the other.
     */
    public void executeNetworkTask(Runnable runnable) {
        networkThreadPool.execute(runnable);
    }

    public void executeTask(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }


}
