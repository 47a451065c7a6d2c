package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.impl.ThreadDispatcher;
import com.tencent.qqlive.modules.vb.threadservice.impl.ThreadDispatcherHolder;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 提供给对线程管理有需求的业务进行调用
 */
@RServiceImpl(bindInterface = IVBThreadService.class)
public class VBThreadService implements IVBThreadService{

    /**
     * Every method delegates to this dispatcher. The service adds no checks or state of its own.
     */
    private ThreadDispatcher mManager;

    /**
     * The no-argument constructor uses the shared dispatcher from ThreadDispatcherHolder.
     */
    public VBThreadService() {
        this(ThreadDispatcherHolder.getInstance());
    }

    /**
     * This constructor accepts any dispatcher, for example a separate instance in place of the
     * shared one.
     */
    public VBThreadService(ThreadDispatcher manager) {
        this.mManager = manager;
    }


    @Override
    public void execComputationalTask(Runnable task) {
        mManager.executePublicTask(task);
    }

    @Override
    public void execIOTask(Runnable task) {
        mManager.executePublicIo(task);
    }

    /**
     * The serial key goes to the dispatcher unchanged. Tasks are run one after another per key.
     */
    @Override
    public void execSerialComputationalTask(String serialKey, Runnable task) {
        mManager.executeSerialTask(serialKey, task);
    }

    @Override
    public void execSerialIOTask(String serialKey, Runnable task) {
        mManager.executeSerialIo(serialKey, task);
    }

    /**
     * No key is given; ordering is left to the dispatcher's executeTask.
     */
    @Override
    public void execSerializationTask(Runnable task) {
        mManager.executeTask(task);
    }

    @Override
    public void execToMain(Runnable r) {
        mManager.post(r);
    }

    /**
     * delayMillis is passed unchanged to the dispatcher's postDelayed.
     */
    @Override
    public void execToMain(Runnable task, long delayMillis) {
        mManager.postDelayed(task, delayMillis);
    }

    /**
     * <p>
     * 获取计算线程池
     *
     * @return ExecutorService {@link ExecutorService Executor} 实例
     */
    @Override
    public ExecutorService getTaskExecutorService() {
        return mManager.getPublicTaskPool();
    }

    /**
     * <p>
     * 获取io线程池实例
     *
     * @return ExecutorService{@link ExecutorService Executor} 实例
     */
    @Override
    public ExecutorService getIOExecutorService() {
        return mManager.getPublicIoPool();
    }

    /**
     * <p>
     * 创建缓存线程池
     *
     * @param poolName       线程池别名
     * @param threadPriority 线程优先级
     * @return ExecutorService{@link ExecutorService Executor} 实例
     */
    @Override
    public ExecutorService newCacheThreadPool(String poolName, VBThreadPriority threadPriority) {
        // The name and priority are forwarded. This maps to the cached (unbounded) pool of the
        // interface.
        return mManager.newNamedPool(poolName, threadPriority);
    }

    /**
     * <p>
     * 创建一个固定大小的线程池，可控制线程最大并发数，超出的线程会在队列中等待。
     *
     * @param corePoolSize   初始线程池大小
     * @param poolName       线程池名字
     * @param threadPriority 该线程池执行优先级
     * @return ExecutorService{@link ExecutorService Executor} 实例
     */
    @Override
    public ExecutorService newFixedThreadPool(int corePoolSize, String poolName, VBThreadPriority threadPriority) {
        return mManager.newFixedPool(corePoolSize, poolName, threadPriority);
    }

    /**
     * <p>
     * 创建可延迟线程池，可执行定时任务
     *
     * @param corePoolSize   线程池大小
     * @param poolName       线程池名字
     * @param threadPriority 创建的线程优先级
     * @return ScheduledExecutorService{@link ScheduledExecutorService ScheduledExecutorService} 实例
     */
    @Override
    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String poolName, VBThreadPriority threadPriority) {
        return mManager.newScheduledPool(corePoolSize, poolName, threadPriority);
    }

    /**
     * <p>
     * 新建一个单线程线程池
     *
     * @param poolName      线程池名字
     * @param threadPriority 创建的线程优先级
     * @return ExecutorService{@link ExecutorService Executor} 实例
     */
    @Override
    public ExecutorService newSingleThreadPool(String poolName, VBThreadPriority threadPriority) {
        return mManager.newSingleThreadPool(poolName, threadPriority);
    }

}
