package com.tencent.news.qnchannel.api;

import androidx.annotation.WorkerThread;

/**
 * 频道任务接口
 * <p>
 * 定义频道相关的任务流程，包括任务准备和资源释放阶段，两者都在工作线程中调用。
 * </p>
 *
 * @see ChannelManager#runTask(ChannelTask) 执行频道任务
 */
public interface ChannelTask {


    /**
     * 任务准备
     */
    @WorkerThread
    void prepare();

    /**
     * 释放资源
     */
    @WorkerThread
    void release();
}
