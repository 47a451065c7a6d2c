package com.tencent.fresco.common.references;

import java.io.Closeable;
import java.io.IOException;

/**
 * A counted reference to a closeable value: every holder closes its own reference, and the value
 * itself is closed when the last reference is closed.
 */
public final class CloseableReference<T extends Closeable> implements Closeable {

    /** The value and its count of open references, shared by all clones. */
    private static final class Shared<T extends Closeable> {
        final T value;
        int refCount = 1;

        Shared(T value) {
            this.value = value;
        }
    }

    private final Shared<T> mShared;
    private boolean mIsClosed;

    private CloseableReference(Shared<T> shared) {
        mShared = shared;
    }

    /**
     * Returns null for a null value.
     */
    public static <T extends Closeable> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value));
    }

    public synchronized T get() {
        return mIsClosed ? null : mShared.value;
    }

    /**
     * How many open references share the value (0 once all are closed).
     */
    public int getReferenceCount() {
        synchronized (mShared) {
            return mShared.refCount;
        }
    }

    public synchronized boolean isValid() {
        return !mIsClosed;
    }

    /**
     * A new reference to the same value; the value stays open until both are closed.
     */
    public synchronized CloseableReference<T> clone() {
        if (mIsClosed) {
            throw new IllegalStateException("reference is closed");
        }
        synchronized (mShared) {
            mShared.refCount++;
        }
        return new CloseableReference<>(mShared);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (mIsClosed) {
                return;
            }
            mIsClosed = true;
        }
        boolean last;
        synchronized (mShared) {
            last = --mShared.refCount == 0;
        }
        if (last) {
            try {
                mShared.value.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
