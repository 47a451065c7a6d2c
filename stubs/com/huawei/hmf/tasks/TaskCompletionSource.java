package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei HMS task source of the same name (outside SDK, not on Maven Central):
 * the producer side of a Task. It keeps the first outcome set on it; its task is a completed Task
 * of that outcome (before any outcome, a task that failed as still pending).
 */
public class TaskCompletionSource<TResult> {
    private Task<TResult> task;

    public void setResult(TResult result) {
        if (task == null) {
            task = Task.forResult(result);
        }
    }

    public void setException(Exception exception) {
        if (task == null) {
            task = Task.forException(exception);
        }
    }

    public Task<TResult> getTask() {
        return task != null ? task : Task.<TResult>forException(new IllegalStateException("task not completed"));
    }
}
