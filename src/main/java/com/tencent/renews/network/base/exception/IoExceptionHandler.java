/*
 * Handles any IOException by classing it as either a user cancellation or a network access
 * failure; only in the second case, and only when there is a retry state, is the state marked
 * retryable.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class IoExceptionHandler<T> implements ExceptionHandler {

    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof IOException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        throwable.printStackTrace();
        // && binds tighter than ||, so the cancel branch is taken when the request is cancelled,
        // or for an InterruptedIOException that is not a SocketTimeoutException. A
        // SocketTimeoutException on a live request therefore falls to the else branch as
        // ERROR_NET_ACCESS.
        if (request.isCancelled() || throwable instanceof InterruptedIOException &&
                !(throwable instanceof SocketTimeoutException)) {
            // A cancellation is stored as USER_CANCELLED with the error cleared, and it returns
            // true, unlike the failure branch.
            result.getBuilder()
                    .setHttpCode(HttpCode.USER_CANCELLED)
                    .setError(null);
            request.getPerformance().retCode = 10000;
            NetLogger.log(Log.VERBOSE, "TNNetworkEngine", "request %s canceled", request.getUrlString());

            return true;
        } else {
            result.getBuilder()
                    .setHttpCode(HttpCode.ERROR_NET_ACCESS)
                    .setError(throwable);
            request.getPerformance().retCode = 2003;
            request.getPerformance().error = throwable;
            if (retryState != null) {
                // This is the only handler that writes retryable. RetryProcessor sets it false
                // only once, before its loop, so after one I/O failure it stays true for the later
                // attempts.
                retryState.retryable = true;
                NetLogger.log(Log.VERBOSE, "TNNetworkEngine", "exception: %s retry: %s", throwable, retryState.retryCount);
            } else {
                NetLogger.log(Log.VERBOSE, "TNNetworkEngine", "exception without retry: %s ", throwable);
            }

            return false;
        }
    }
}
