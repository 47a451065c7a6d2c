/*
 * A chain step: it receives the context, the chain to steer, and the current value.
 */
package com.tencent.news.chain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Interceptor2<T> {

    void intercept(@NonNull ChainContext<T> context, @NonNull Chain<T> chain, @Nullable T t);
}
