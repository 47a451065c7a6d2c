/*
 * Declares the boot-scheduling operations other modules call: starting, stopping and pausing
 * scheduling, adding, delaying and removing Task2 jobs, reading boot timestamps and checking
 * completion. AppStartServiceImpl is registered against it through @Service.
 */
package com.tencent.news.appstart;

import com.tencent.news.boot.Task2;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.startup.boot.BootTimestamps;

@Api
public interface AppStartService {
    /**
     * BootManager 开始调度
     */
    void startBoot();

    /**
     * BootManager 停止调度
     */
    void stopBoot();

    /**
     * 获取开机启动任务
     */
    BootTimestamps getBootTask();

    /**
     * 设置延迟任务
     */
    void scheduleTask(Task2 task, long delay);

    /**
     * 增加任务
     */
    void addTask(Task2 task);

    /**
     * 启动是否已经完成
     */
    boolean isBootFinished();

    void removeTask(Task2 task);

    void pauseBoot();

    /**
     * 初始化启动任务
     */
    void initBootTasks();
}
