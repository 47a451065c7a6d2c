/*
 * Holds one task outcome: either timing (startTime, runTime) or a failure (errMsg, throwable).
 */
package com.tencent.news.boot.stat;

public class TaskRecord {
    public String taskName;
    public boolean serialTask;
    public String groupName;
    public long startTime;
    public long runTime;
    public String errMsg;
    public Throwable throwable;
    public boolean occurredError = false;

    /**
     * Success record; occurredError stays false and the error fields stay null.
     */
    public TaskRecord(String taskName, boolean serialTask, String groupName, long startTime, long runTime) {
        this.taskName = taskName;
        this.serialTask = serialTask;
        this.groupName = groupName;
        this.startTime = startTime;
        this.runTime = runTime;
    }

    /**
     * Error record; occurredError is set and startTime and runTime stay 0.
     */
    public TaskRecord(String taskName, boolean serialTask, String groupName, String errMsg, Throwable throwable) {
        this.occurredError = true;
        this.taskName = taskName;
        this.serialTask = serialTask;
        this.groupName = groupName;
        this.errMsg = errMsg;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        // Lists every field, with serialTask shown as isSerialTask and the throwable as tr.
        return "TaskRecord{" +
                "taskName='" + taskName + '\'' +
                ", isSerialTask=" + serialTask +
                ", groupName='" + groupName + '\'' +
                ", startTime=" + startTime +
                ", runTime=" + runTime +
                ", errMsg='" + errMsg + '\'' +
                ", tr=" + throwable +
                ", occurredError=" + occurredError +
                '}';
    }
}
