package com.tencent.news.gallery.util;

/**
 * Told on the pool thread when a submitted job has ended, cancelled or not.
 */
public interface FutureListener<T> {
    void onFutureDone(Future2<T> future);
}
