package com.tencent.fresco.imagepipeline.producers;

/**
 * Receives what a producer produces: intermediate and final results, a failure or a cancellation,
 * and the progress (0 to 1).
 */
public interface Consumer<T> {

    void onNewResult(T newResult, boolean isLast);

    void onFailure(Throwable t);

    void onCancellation();

    void onProgressUpdate(float progress);
}
