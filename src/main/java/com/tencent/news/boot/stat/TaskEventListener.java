/*
 * Receives an event after each child task run, success or failure, plus a per-group completion
 * event.
 */
package com.tencent.news.boot.stat;

/**
 * 任务事件监听器
 */
public interface TaskEventListener {

    /**
     * taskRecord may be null when the runner had no tracker.
     */
    void onTaskFinished(String taskName, String groupName, TaskRecord taskRecord);

    void onGroupFinished(String groupTask, TaskRecord tr);
}
