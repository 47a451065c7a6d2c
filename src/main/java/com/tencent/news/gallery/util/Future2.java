package com.tencent.news.gallery.util;

/**
 * The handle of a job that ThreadPool runs: it can be cancelled and waited on for the result.
 */
public interface Future2<T> {
    void cancel();

    boolean isCancelled();

    boolean isDone();

    /** Blocks until the job has ended; a cancelled or failed job gives null. */
    T get();

    void waitDone();
}
