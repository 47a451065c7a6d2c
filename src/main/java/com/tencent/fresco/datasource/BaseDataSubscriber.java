package com.tencent.fresco.datasource;

/**
 * Subscriber that closes the data source after its final result or failure has been handled.
 */
public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {

    @Override
    public void onNewResult(DataSource<T> dataSource) {
        // Read before the handler runs: a handler may close the source itself.
        final boolean shouldClose = dataSource.isFinished();
        try {
            onNewResultImpl(dataSource);
        } finally {
            if (shouldClose) {
                dataSource.close();
            }
        }
    }

    @Override
    public void onFailure(DataSource<T> dataSource) {
        try {
            onFailureImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onCancellation(DataSource<T> dataSource) {
    }

    @Override
    public void onProgressUpdate(DataSource<T> dataSource) {
    }

    /**
     * The url this subscriber waits for, for logs; null when not known.
     */
    public String getRequestUrl() {
        return null;
    }

    public abstract void onNewResultImpl(DataSource<T> dataSource);

    public abstract void onFailureImpl(DataSource<T> dataSource);
}
