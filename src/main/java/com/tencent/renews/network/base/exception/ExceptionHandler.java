/*
 * Contract for one error handler: canHandle tests whether a throwable is of its kind, and handle
 * records the outcome in the result and request, taking a retry state that may be null.
 */
package com.tencent.renews.network.base.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

public interface ExceptionHandler<T> {


    boolean handle(@NonNull TNRequest<T> request, @NonNull CommandResult<T> result, @NonNull Throwable throwable, @Nullable RetryState retryState);

    boolean canHandle(Throwable throwable);
}
