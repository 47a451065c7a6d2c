/*
 * Rejects a task by throwing RejectedExecutionException naming the task and the executor, so the
 * rejection propagates out of whatever code called reject.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler;

import com.tencent.qqlive.modules.vb.threadservice.export.RejectHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * 由于没有可用的线程来执行任务，直接抛{@link RejectedExecutionException}异常
 */
public class AbortRejectedHandler implements RejectHandler {

    @Override
    public void reject(Runnable r, ExecutorService executor) {
        // Both toString calls require non-null arguments; a null task or executor throws
        // NullPointerException instead.
        throw new RejectedExecutionException("Task " + r.toString() + " rejected from " + executor.toString());
    }

}
