/*
 * Catch-all handler that maps any throwable to ERROR_UNKNOWN_ERROR with return code 2005. It
 * stores the throwable in the performance record, prints and logs it twice, flushes NetLogger and
 * returns true.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

public class UnknownExceptionHandler<T> implements ExceptionHandler {

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        throwable.printStackTrace();
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_UNKNOWN_ERROR)
                .setError(throwable);
        request.getPerformance().retCode = 2005;
        request.getPerformance().error = throwable;
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with unknown error %s",
                request.getUrlString(), throwable.getMessage());
        NetLogger.logError("TNNetworkEngine", throwable);
        NetLogger.flush();
        return true;
    }

    @Override
    public boolean canHandle(Throwable throwable) {
        // Accepts every throwable, and it is registered last in ExceptionHandlers, after every
        // more specific handler.
        return true;
    }

}
