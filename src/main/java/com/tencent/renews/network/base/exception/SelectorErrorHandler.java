/*
 * Maps a SelectorStateErrorException to ERROR_SELECTOR_ERROR and stores the exception's own report
 * code as the performance return code. It logs a warning without a stack trace and returns true.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.okhttp3.internal.connection.SelectorStateErrorException;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

public class SelectorErrorHandler<T> implements ExceptionHandler {

    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof SelectorStateErrorException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_SELECTOR_ERROR)
                .setError(throwable);
        // The cast depends on canHandle having limited this handler to
        // SelectorStateErrorException; any other type would throw ClassCastException.
        request.getPerformance().retCode = ((SelectorStateErrorException) throwable).mReportCode;
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with selector error %s",
                request.getUrlString(), throwable.getMessage());
        return true;
    }
}
