/*
 * Maps a NewsSocketTimeoutException to ERROR_NET_TIMEOUT and copies the exception's report code
 * and socket address into the performance record. It logs a warning and returns false.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.okhttp3.internal.connection.NewsSocketTimeoutException;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

public class SocketTimeoutHandler<T> implements ExceptionHandler {

    @Override
    public boolean canHandle(Throwable throwable) {
        // This checks NewsSocketTimeoutException, a separate test from the java.net
        // SocketTimeoutException that IoExceptionHandler excludes from its cancel branch.
        return throwable instanceof NewsSocketTimeoutException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_NET_TIMEOUT)
                .setError(throwable);
        request.getPerformance().retCode = ((NewsSocketTimeoutException) throwable).mReportCode;
        request.getPerformance().streamBody = ((NewsSocketTimeoutException) throwable).socketAddress;
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with socketTimeOut %s",
                request.getUrlString(), throwable.getMessage());
        return false;
    }
}
