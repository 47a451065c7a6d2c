package com.tencent.fresco.imagepipeline.producers;

/**
 * A consumer that turns its results of type I into results of type O for the consumer it wraps;
 * failures, cancellations and progress pass through unchanged.
 */
public abstract class DelegatingConsumer<I, O> implements Consumer<I> {

    private final Consumer<O> mConsumer;

    public DelegatingConsumer(Consumer<O> consumer) {
        mConsumer = consumer;
    }

    public Consumer<O> getConsumer() {
        return mConsumer;
    }

    @Override
    public void onNewResult(I newResult, boolean isLast) {
        onNewResultImpl(newResult, isLast);
    }

    public abstract void onNewResultImpl(I newResult, boolean isLast);

    @Override
    public void onFailure(Throwable t) {
        mConsumer.onFailure(t);
    }

    @Override
    public void onCancellation() {
        mConsumer.onCancellation();
    }

    @Override
    public void onProgressUpdate(float progress) {
        mConsumer.onProgressUpdate(progress);
    }
}
