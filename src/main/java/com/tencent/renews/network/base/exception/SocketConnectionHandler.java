/*
 * Maps a NewsSocketConnectionException to ERROR_SOCKET_ERROR and copies the exception's report
 * code and socket address into the performance record. It logs a warning and returns false,
 * leaving the retry state unchanged.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.okhttp3.internal.connection.NewsSocketConnectionException;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

public class SocketConnectionHandler<T> implements ExceptionHandler {
    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof NewsSocketConnectionException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_SOCKET_ERROR)
                .setError(throwable);
        request.getPerformance().retCode = ((NewsSocketConnectionException) throwable).mReportCode;
        // The failing socket address is kept in the performance field named streamBody, the same
        // field SocketTimeoutHandler fills.
        request.getPerformance().streamBody = ((NewsSocketConnectionException) throwable).socketAddress;
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with socketException %s",
                request.getUrlString(), throwable.getMessage());
        return false;
    }
}
