/*
 * Pairs a two-argument call that may throw any Throwable with a one-argument accept.
 */
package com.tencent.renews.network.base.command;

public interface ThrowingFunction<T, T1, T2> {
    T call(T1 t1, T2 t2) throws Throwable;

    void accept(T1 t1);
}
