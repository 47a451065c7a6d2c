package com.tencent.dcl.library.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 该类单例模式创建，作用：作为统一线程管理类，提供网络任务线程池、普通任务线程池以及主线程的执行入口
 */
public class ThreadManager {

    public static volatile ThreadManager instance;

    public static final int MAX_POOL_SIZE = 5; //线程池最大数量


    public static final int KEEP_ALIVE_TIME = 30; //闲置超时时长

    public static ExecutorService networkThreadPool; //线程池实例

    public static ExecutorService threadPool; //线程池实例

    public static Handler mainHandler = new Handler(Looper.getMainLooper()); //Looper.getMainLooper()用于获取一个与当前进程的主线程相关的Looper对象

    public ThreadManager(){
        // Every construction replaces both static pools, so a second instance orphans the
        // executors created earlier.
        networkThreadPool = getDefaultExecutor();
        threadPool = getDefaultExecutor();
    }

    // 创建默认的线程池，缓冲队列，等待队列，闲置超时时长，闲置时间单位，创建线程的工厂
    private ThreadPoolExecutor getDefaultExecutor() {
        // With an unbounded LinkedBlockingQueue the pool only grows to its core size, so the core
        // size is MAX_POOL_SIZE and idle core threads still time out after KEEP_ALIVE_TIME.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                MAX_POOL_SIZE, //corePoolSize指的是核心线程数，线程池在完成初始化后，默认情况下，线程池中并没有任何线程，
                MAX_POOL_SIZE, //maximumPoolSize指的是最大线程数
                KEEP_ALIVE_TIME, //keepAliveTime：当线程池中的数量大于核心线程数时，线程的空闲时长超过这个值时，多余的线程就会被销毁
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), //workQueue：工作队列，新任务会被放入工作队列,常用的有三种队列,SynchronousQueue,LinkedBlockingQueue和 ArrayBlockingQueue。
                new ThreadFactory() { //创建线程的工厂
                    @Override
                    public Thread newThread(Runnable r) {
                        return ThreadEx.newThreadWithTarget(r);
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    //volatile用于禁止线程上下文缓存，将 instance 声明为 volatile，保证其他线程能立即看到 instance 的最新修改。
    //DCL( Double Check Lock ) 双重检查锁单例，静态公共方法来获取实例
    //两次 check 都在同步块内执行
    public static ThreadManager getInstance() {
        // The outer lock is taken on every call, so each lookup pays for synchronization even
        // after instance is set.
        synchronized (ThreadManager.class) { //同步锁，，保证线程同步执行，防止出现脏数据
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

    // 通过网络线程池执行任务
    public void executeNetworkTask(Runnable task) {
        // Runs on its own pool, so long network tasks do not delay tasks sent through executeTask.
        networkThreadPool.execute(task);
    }

    // 通过线程池，来保证所有的任务都在该线程池中执行
    public void executeTask(Runnable task) {
        threadPool.execute(task);
    }

    // 由于使用线程池来处理任务，所以提供一个主线程的处理方法，用来涉及动态的操作
    public void runOnMainThread(Runnable task) {
        // post only enqueues; the task runs later on the main thread even when the caller is
        // already on it.
        mainHandler.post(task);
    }
}
