package com.tencent.ams.fusion.service.task;

/**
 * What every task of the fusion services reports back: whether the runner should go on to the next
 * task, and how long the task took (ms).
 */
public interface TaskBase {

    boolean shouldContinue();

    long getCostTime();
}
