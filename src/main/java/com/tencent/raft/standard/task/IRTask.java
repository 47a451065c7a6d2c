package com.tencent.raft.standard.task;

/**
 * The task runner a component of the framework hands its background work to; the host may hand
 * in its own implementation.
 */
public interface IRTask {

    /**
     * The kind of work a task does.
     */
    enum TaskType {
    }

    /**
     * One piece of background work.
     */
    interface Task {

        void run();
    }

    void startTask(TaskType taskType, Task task);
}
