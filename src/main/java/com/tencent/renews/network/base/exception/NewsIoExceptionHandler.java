/*
 * Maps a NewsIOException to ERROR_NET_ACCESS, copying the exception's own report code and message
 * into the request's performance record. It logs a warning and returns false without touching the
 * retry state.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.okhttp3.internal.connection.NewsIOException;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

public class NewsIoExceptionHandler<T> implements ExceptionHandler {

    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof NewsIOException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_NET_ACCESS)
                .setError(throwable);
        // The cast relies on canHandle having accepted this throwable; calling handle with any
        // other type would throw ClassCastException.
        request.getPerformance().retCode = ((NewsIOException) throwable).mReportCode;
        request.getPerformance().message = throwable.getMessage();
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with NewsIOException %s",
                request.getUrlString(), throwable.getMessage());
        return false;
    }
}
