package com.tencent.news.threadpool;

/**
 * Told when a pool thread starts and ends a command.
 */
public interface RunnableListener {

    void onRunnableStart(Runnable command);

    void onRunnableEnd(Runnable command);
}
