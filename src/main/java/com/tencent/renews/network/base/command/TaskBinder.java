package com.tencent.renews.network.base.command;

/**
 * 任务绑定接口
 */
public interface TaskBinder {

    /**
     * 绑定任务
     */
    void bindTask(Task2 task);

    /**
     * 移除任务
     */
    void finishTask(Task2 task);
}
