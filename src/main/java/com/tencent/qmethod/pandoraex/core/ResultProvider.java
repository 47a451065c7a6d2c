/*
 * Single-method callback that produces a value of type T on demand.
 */
package com.tencent.qmethod.pandoraex.core;

public interface ResultProvider<T> {

    T call();
}
