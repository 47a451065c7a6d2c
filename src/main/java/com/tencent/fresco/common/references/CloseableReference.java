package com.tencent.fresco.common.references;

import java.io.Closeable;
import java.io.IOException;

/**
 * A counted reference to a closeable value: every holder closes its own reference, and the value
 * itself is closed when the last reference is closed (or handed to its releaser, for a value that
 * is not closeable, such as a bitmap).
 */
public final class CloseableReference<T> implements Closeable {

    /** The value and its count of open references, shared by all clones. */
    private static final class Shared<T> {
        final T value;
        final ResourceReleaser<T> releaser;
        int refCount = 1;

        Shared(T value, ResourceReleaser<T> releaser) {
            this.value = value;
            this.releaser = releaser;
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
        return value == null ? null : new CloseableReference<>(new Shared<T>(value, null));
    }

    /**
     * A reference whose value is handed to the releaser when the last reference is closed.
     * Returns null for a null value.
     */
    public static <T> CloseableReference<T> of(T value, ResourceReleaser<T> releaser) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value, releaser));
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
        if (last && mShared.releaser != null) {
            mShared.releaser.release(mShared.value);
        } else if (last && mShared.value instanceof Closeable) {
            try {
                ((Closeable) mShared.value).close();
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
