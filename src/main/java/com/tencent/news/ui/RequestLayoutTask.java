/*
 * Does the last step after leaving multi-window: it asks the float video container's parent to lay
 * out again, and does nothing if the container is missing or has no parent.
 */
package com.tencent.news.ui;

class RequestLayoutTask implements Runnable {

    private final ExitMultiWindowTask task;

    RequestLayoutTask(final ExitMultiWindowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.floatVideoContainer != null && task.activity.floatVideoContainer.getParent() != null) {
            task.activity.floatVideoContainer.getParent().requestLayout();
        }
    }
}
