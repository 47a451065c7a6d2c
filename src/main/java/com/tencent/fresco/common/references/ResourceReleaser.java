package com.tencent.fresco.common.references;

/**
 * Frees a value held by a {@link CloseableReference} once its last reference is closed.
 */
public interface ResourceReleaser<T> {

    void release(T value);
}
