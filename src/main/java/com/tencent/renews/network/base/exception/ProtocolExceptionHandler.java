/*
 * Maps a ProtocolException to ERROR_NET_PROTOCOL with return code 2002. It prints and logs the
 * exception, flushes NetLogger and returns true.
 */
package com.tencent.renews.network.base.exception;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetLogger;

import java.net.ProtocolException;

public class ProtocolExceptionHandler<T> implements ExceptionHandler {
    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof ProtocolException;
    }

    @Override
    public boolean handle(@NonNull TNRequest request, @NonNull CommandResult result, @NonNull Throwable throwable, @Nullable RetryState retryState) {
        throwable.printStackTrace();
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_NET_PROTOCOL)
                .setError(throwable);
        // Only the code goes into the performance record; unlike UnknownExceptionHandler, the
        // throwable itself is not stored there.
        request.getPerformance().retCode = 2002;
        NetLogger.log(Log.WARN, "TNNetworkEngine", "request %s with unknown error %s",
                request.getUrlString(), throwable.getMessage());
        NetLogger.flush();
        return true;
    }
}
