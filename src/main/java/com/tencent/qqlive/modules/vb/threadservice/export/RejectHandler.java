package com.tencent.qqlive.modules.vb.threadservice.export;

import java.util.concurrent.ExecutorService;

/**
 * 拒绝执行任务时的处理模式接口.
 *
 */
public interface RejectHandler {

    /**
     * 拒绝执行
     * @param runnable          待执行的任务
     * @param executor  待执行任务所处的线程池管理器
     */
    void reject(Runnable runnable, ExecutorService executor);
}
