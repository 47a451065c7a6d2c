/*
 * Lets outside code skip tasks already done and observe the start and end of each task run.
 */
package com.tencent.news.boot.stat;

import com.tencent.news.boot.Task2;

public interface TaskInterceptor {
    boolean isTaskDone(Task2 task);

    void onTaskStart(Task2 task, String groupName);

    void onTaskEnd(Task2 task, String groupName);
}
