/*
 * Callback that takes two typed arguments and may throw IOException.
 */
package com.tencent.renews.network.base.command;

import java.io.IOException;

public interface Callback2<T1, T2> {
    void call(T1 request1, T2 string) throws IOException;
}
