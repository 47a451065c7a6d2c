/*
 * Collects per-task timing and error records during boot and measures total boot time between
 * start and stop. Record methods and drain are synchronized, so runners on several threads can
 * report safely into the same lists. start and stop are not synchronized; stop must follow start,
 * or totalCost is measured from zero.
 */
package com.tencent.news.boot.stat;

import com.tencent.news.boot.BootState;
import com.tencent.news.boot.util.BootLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动性能跟踪器
 */
public class StartupTracker {

    public List<TaskRecord> taskRecords = new ArrayList<TaskRecord>();
    public List<TaskRecord> errorRecords = new ArrayList<TaskRecord>();
    public long startTime;
    public long totalCost;

    public long getTotalCost() {
        return totalCost;
    }

    /**
     * Copies then clears under the lock, so each record is handed out once; error records are not
     * drained here.
     */
    public synchronized List<TaskRecord> drainTaskRecords() {
        List<TaskRecord> trs = new ArrayList<TaskRecord>();
        trs.addAll(taskRecords);
        taskRecords.clear();
        return trs;
    }

    /**
     * 记录一次task完成，只记录耗时
     */
    public synchronized TaskRecord recordTask(String taskName, boolean serialTask, String groupName, long start,
            long cost) {

        BootLog.debugFormat("==BOOT==", "-->boot task %s cost time: %s ms, in thread: %s, in group: %s",
                taskName, cost, Thread.currentThread()
                        .getName(), groupName);
        TaskRecord tr = new TaskRecord(taskName, serialTask, groupName, start, cost);
        // A success record is kept only when its cost reaches the value BootState.getStartTime()
        // returns, e.g. with 5 a 3 ms task is returned but not stored; it is returned either way.
        if (cost >= BootState.getStartTime()) {
            taskRecords.add(tr);
        }
        return tr;
    }

    /**
     * 记录一个task出现错误
     */

    public synchronized TaskRecord recordError(String taskName, boolean serialTask, String groupName, String reason,
            Throwable t) {
        BootLog.errorFormat("==BOOT==", "-->boot task %s error occurred: %s ms, in thread: %s, in group: %s",
                taskName, reason, Thread.currentThread().getName(), groupName);
        TaskRecord tr = new TaskRecord(taskName, serialTask, groupName, reason, t);
        // Error records are always kept, without any cost threshold.
        errorRecords.add(tr);
        return tr;
    }

    /**
     * 停止统计启动性能
     */
    public void stop() {
        totalCost = System.currentTimeMillis() - startTime;
        BootLog.debugFormat("==BOOT==", "-->boot start up cost time: %s ms", totalCost);

    }

    /**
     * 开始统计启动速度
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }
}
