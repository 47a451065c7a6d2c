/*
 * Callbacks for monitoring that receive snapshots of running and queued tasks, and each finished
 * task.
 */
package com.tencent.qqlive.modules.vb.threadservice.export;

import java.util.List;

/**
 * 线程池监控类.
 *
 */
public interface ThreadMonitor {

    void onRunningTasks(List<TaskInfo> list);

    void onTaskSnapshot(List<TaskInfo> runing, List<TaskInfo> executeQueue);

    void checkExecutedTask(TaskInfo taskInfo);
}
