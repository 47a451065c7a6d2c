package com.tencent.news.threadpool;

/**
 * Watches the pools of a {@link CommandPoolManager} while its monitor is enabled.
 */
public interface CommandExecListener {

    /**
     * The number of commands waiting in the queue of pool changed.
     */
    void onQueueChanged(CommandPool pool, int taskCount);

    /**
     * A command of pool finished.
     */
    void onTaskFinished(CommandPool pool, CommandTask task);

    /**
     * What the listener recorded, as text.
     */
    String dump();
}
