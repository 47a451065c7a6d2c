package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.raft.raftannotation.RService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Registered as a singleton for all processes. Callers outside that framework use
 * VBThreadServiceFactory.create().
 */
@RService(
        scope = "Singleton",
        process = "ALL"
)
public interface IVBThreadService {

    /**
     * 将任务提交到计算阻塞线程池
     *
     * @param task      待执行的任务
     */
    void execComputationalTask(Runnable task);

    /**
     * 将任务提交到IO阻塞池
     *
     * @param task      待执行的任务
     */
    void execIOTask(Runnable task);

    /**
     * 提交串行的计算任务到线程池, 同{@link #execComputationalTask(Runnable)}
     *
     * @param serialKey 串行线程的key
     * @param task      待执行的任务
     */
    void execSerialComputationalTask(String serialKey, Runnable task);

    /**
     * 提交串行IO任务到线程池
     *
     * @param serialKey 任务key
     * @param task 待执行任务
     */
    void execSerialIOTask(String serialKey, Runnable task);

    /**
     * 提交串行计算任务到线程池
     *
     * @param task  待执行任务
     */
    void execSerializationTask(Runnable task);

    /**
     * 放入主线程的队列
     *
     * @param r 待执行任务
     */
    void execToMain(Runnable r);

    /**
     * 延迟放入主线程的队列
     *
     * @param r task 待执行的任务
     * @param delayMillis delayTime 延迟时间
     *
     */
    void execToMain(Runnable r, long delayMillis);

    /**
     * 获取通用计算线程池
     *
     * @return 计算线程池
     */
    ExecutorService getTaskExecutorService();

    /**
     * 获取通用IO线程池
     *
     * @return IO线程池
     */
    ExecutorService getIOExecutorService();

    /**
     * 新建一个带优先级的线程池
     *
     * @param poolName        线程池名
     * @param threadPriority  线程池内线程的优先级
     *
     * @return {@link ExecutorService} 线程池实例
     */
    ExecutorService newCacheThreadPool(
            String poolName,
            VBThreadPriority threadPriority);

    /**
     * 新建一个带优先级的线程池
     *
     * @param nThreads      核心线程数
     * @param poolName      线程池名
     * @param threadPriority  线程池内线程的优先级
     *
     * @return {@link ExecutorService} 线程池实例
     */
    ExecutorService newFixedThreadPool(
            int nThreads,
            String poolName,
            VBThreadPriority threadPriority);

    /**
     * 新建一个带优先级的线程池
     *
     * @param corePoolSize  核心线程数
     * @param poolName      线程池名
     * @param threadPriority  线程池内线程的优先级
     *
     * @return {@link ScheduledExecutorService} 线程池实例
     */
    ScheduledExecutorService newScheduledThreadPool(
            int corePoolSize,
            String poolName,
            VBThreadPriority threadPriority);

    /**
     * 新建一个带优先级的单核心线程池
     *
     * @param poolName      线程池名
     * @param threadPriority  线程池内线程的优先级
     *
     * @return {@link ExecutorService} 线程池实例
     */
    ExecutorService newSingleThreadPool(
            String poolName,
            VBThreadPriority threadPriority);

}
