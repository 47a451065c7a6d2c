/*
 * Wraps one PriorityExecutor built by init at construction; shutdown stops it with shutdownNow.
 */
package com.tencent.news.download.filedownload.task;

import java.util.concurrent.TimeUnit;

/**
 * 文件下载处理类
 *
 */
public class TaskExecutor {

    public PriorityExecutor executor;

    public TaskExecutor() {
        init();
    }

    public final void init() {
        executor = new PriorityExecutor(1, 5, 60L, TimeUnit.SECONDS, 20);
    }

    synchronized public void shutdown() {
        executor.shutdownNow();
    }
}
