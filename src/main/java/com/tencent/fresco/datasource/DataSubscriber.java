package com.tencent.fresco.datasource;

/**
 * Hears what a {@link DataSource} produces; each call runs on the executor given at subscribe.
 */
public interface DataSubscriber<T> {

    void onNewResult(DataSource<T> dataSource);

    void onFailure(DataSource<T> dataSource);

    void onCancellation(DataSource<T> dataSource);

    void onProgressUpdate(DataSource<T> dataSource);
}
