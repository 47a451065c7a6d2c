package com.tencent.fresco.datasource;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous request: zero or more intermediate results, then a final result
 * or a failure. Closing the source releases its result and cancels the request.
 */
public interface DataSource<T> {

    boolean isClosed();

    /**
     * The latest result, or null; for a closeable reference the caller gets its own reference and
     * must close it.
     */
    T getResult();

    boolean hasResult();

    boolean isFinished();

    boolean hasFailed();

    Throwable getFailureCause();

    float getProgress();

    /** Bytes received so far. */
    int getDataSize();

    /** Bytes expected in all. */
    int getProgressSize();

    boolean close();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);
}
