package com.tencent.fresco.datasource;

import android.util.Pair;

import com.tencent.fresco.common.references.CloseableReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Base of the data sources: keeps the state (in progress, success, failure), the latest result
 * and the subscribers, and tells each subscriber on its executor.
 */
public abstract class AbstractDataSource<T> implements DataSource<T> {

    private enum State { IN_PROGRESS, SUCCESS, FAILURE }

    private State mState = State.IN_PROGRESS;
    private boolean mIsClosed;
    private T mResult;
    private Throwable mFailureThrowable;
    private float mProgress;
    private int mContentLength;
    private final List<Pair<DataSubscriber<T>, Executor>> mSubscribers = new ArrayList<>();

    @Override
    public synchronized boolean isClosed() {
        return mIsClosed;
    }

    @Override
    public synchronized boolean isFinished() {
        return mState != State.IN_PROGRESS;
    }

    @Override
    public synchronized boolean hasResult() {
        return mResult != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized T getResult() {
        if (mResult instanceof CloseableReference) {
            CloseableReference<?> ref = (CloseableReference<?>) mResult;
            return ref.isValid() ? (T) ref.clone() : null;
        }
        return mResult;
    }

    @Override
    public synchronized boolean hasFailed() {
        return mState == State.FAILURE;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return mFailureThrowable;
    }

    @Override
    public synchronized float getProgress() {
        return mProgress;
    }

    @Override
    public synchronized int getDataSize() {
        return (int) (mProgress * mContentLength);
    }

    @Override
    public synchronized int getProgressSize() {
        return mContentLength;
    }

    @Override
    public boolean close() {
        T resultToClose;
        boolean wasFinished;
        List<Pair<DataSubscriber<T>, Executor>> subscribers;
        synchronized (this) {
            if (mIsClosed) {
                return false;
            }
            mIsClosed = true;
            resultToClose = mResult;
            mResult = null;
            wasFinished = isFinished();
            subscribers = new ArrayList<>(mSubscribers);
            mSubscribers.clear();
        }
        closeResult(resultToClose);
        // A source closed before it finished is a cancelled request.
        if (!wasFinished) {
            for (final Pair<DataSubscriber<T>, Executor> pair : subscribers) {
                pair.second.execute(() -> pair.first.onCancellation(AbstractDataSource.this));
            }
        }
        return true;
    }

    @Override
    public void subscribe(final DataSubscriber<T> dataSubscriber, final Executor executor) {
        boolean notifyNow;
        synchronized (this) {
            if (mIsClosed) {
                return;
            }
            if (mState == State.IN_PROGRESS) {
                mSubscribers.add(Pair.create(dataSubscriber, executor));
            }
            notifyNow = hasResult() || isFinished();
        }
        if (notifyNow) {
            notifySubscriber(dataSubscriber, executor, hasFailed());
        }
    }

    /**
     * Stores a result; returns false when the source is closed or already finished.
     */
    protected boolean setResult(T value, boolean isLast) {
        T oldResult;
        synchronized (this) {
            if (mIsClosed || mState != State.IN_PROGRESS) {
                closeResult(value);
                return false;
            }
            if (isLast) {
                mState = State.SUCCESS;
                mProgress = 1f;
            }
            oldResult = mResult;
            mResult = value;
        }
        if (oldResult != value) {
            closeResult(oldResult);
        }
        notifySubscribers(false);
        return true;
    }

    protected boolean setFailure(Throwable throwable) {
        synchronized (this) {
            if (mIsClosed || mState != State.IN_PROGRESS) {
                return false;
            }
            mState = State.FAILURE;
            mFailureThrowable = throwable;
        }
        notifySubscribers(true);
        return true;
    }

    /**
     * Records how far the download is (0 to 1) of contentLength bytes; urlId names the url of a
     * request that has several.
     */
    protected boolean setProgress(float progress, int urlId, int contentLength) {
        List<Pair<DataSubscriber<T>, Executor>> subscribers;
        synchronized (this) {
            if (mIsClosed || mState != State.IN_PROGRESS || progress < mProgress) {
                return false;
            }
            mProgress = progress;
            mContentLength = contentLength;
            subscribers = new ArrayList<>(mSubscribers);
        }
        for (final Pair<DataSubscriber<T>, Executor> pair : subscribers) {
            pair.second.execute(() -> pair.first.onProgressUpdate(AbstractDataSource.this));
        }
        return true;
    }

    private void notifySubscribers(boolean failed) {
        List<Pair<DataSubscriber<T>, Executor>> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(mSubscribers);
            if (isFinished()) {
                mSubscribers.clear();
            }
        }
        for (Pair<DataSubscriber<T>, Executor> pair : subscribers) {
            notifySubscriber(pair.first, pair.second, failed);
        }
    }

    private void notifySubscriber(final DataSubscriber<T> subscriber, Executor executor, final boolean failed) {
        executor.execute(() -> {
            if (failed) {
                subscriber.onFailure(AbstractDataSource.this);
            } else {
                subscriber.onNewResult(AbstractDataSource.this);
            }
        });
    }

    private void closeResult(T result) {
        if (result instanceof CloseableReference) {
            ((CloseableReference<?>) result).close();
        }
    }
}
