package com.tencent.news.audioplay.common.action;

/**
 * 双参数的操作
 *
 * @param <T1>
 * @param <T2>
 */
@FunctionalInterface
public interface TwoArgAction<T1, T2> {
    /**
     * Callback taking two values.
     */
    void call(T1 t1, T2 t2);
}
