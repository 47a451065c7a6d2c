/*
 * Maps an UnknownHostException to ERROR_UNKNOWN_HOST with return code 1002. It prints and logs the
 * exception, flushes NetLogger and returns true, leaving the retry state unchanged.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

import java.net.UnknownHostException;

public class UnknownHostHandler<T> implements ExceptionHandler {

    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof UnknownHostException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        throwable.printStackTrace();
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_UNKNOWN_HOST)
                .setError(throwable);
        // A fixed code is written here, unlike the Selector, socket and NewsIO handlers, which
        // copy a report code carried by the exception.
        request.getPerformance().retCode = 1002;
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with unknown UnknownHostException %s",
                request.getUrlString(), throwable.getMessage());
        NetLogger.flush();
        return true;
    }
}
