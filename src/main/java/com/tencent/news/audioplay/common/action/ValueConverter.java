package com.tencent.news.audioplay.common.action;

/**
 * value -> value
 *
 * @param <T>
 * @param <R>
 */
@FunctionalInterface
public interface ValueConverter<T, R> {
    /**
     * Maps a value of type T to type R.
     */
    R apply(T t);
}
