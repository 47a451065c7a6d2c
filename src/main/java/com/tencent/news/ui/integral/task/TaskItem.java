/*
 * Operations a task exposes for completion tracking, tips and description.
 */
package com.tencent.news.ui.integral.task;

public interface TaskItem {
    String describe();

    int getTaskType();

    String getUin();

    void markDone();

    void recordCompletion();

    void showTip();
}
