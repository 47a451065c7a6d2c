/*
 * Contract a step uses to steer a chain: fail it, finish it, pass a value on, queue another step,
 * or run one step aside.
 */
package com.tencent.news.chain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Chain<T> {

    void error(@NonNull Throwable t);

    void succeed(@Nullable T t);

    void next(@Nullable T t);

    void insertNext(@NonNull Interceptor2 interceptor);

    void interceptWith(@NonNull Interceptor2 interceptorm, T t, @NonNull ChainCallback<T> callback);
}
