/*
 * Callback that a PoolTask invokes after its runnable finishes, whether or not it threw.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * 任务执行结束回调
 */
public interface TaskCompleteCallback {

    void onTaskComplete(PoolTask poolTask);
}
