/*
 * Static helpers that run a TNRequest through the NetworkHolder delegate and report its start and
 * end to the NetSystem request listener. Reports are sent only when the delegate says tracing is
 * enabled and a listener is registered; otherwise they are silently skipped.
 */
package com.tencent.renews.network.base.command;

import androidx.annotation.NonNull;

import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.NetworkHolder;

public class RequestHelper {

    public static <T> void reportStart(@NonNull TNRequest<T> request) {
        if (!NetworkHolder.getDelegate().isTraceEnabled()) {
            return;
        }

        NetSystem.RequestListener2 listener2 = NetSystem.getRequestListener();
        if (listener2 != null) {
            listener2.onRequest(request.getConfig());
        }
    }

    public static <T> void reportEnd(@NonNull TNRequest<T> request, @NonNull CommandResult<T> commandResult) {
        if (!NetworkHolder.getDelegate().isTraceEnabled()) {
            return;
        }

        NetSystem.RequestListener2 listener2 = NetSystem.getRequestListener();
        if (listener2 != null) {
            listener2.onResponse(request.getConfig(), commandResult.getBuilder());
        }
    }

    public static <T> CommandResult<T> executeRequest(@NonNull TNRequest<T> request) {
        reportStart(request);
        // The start is reported before the delegate runs the request, but no end is reported here.
        return NetworkHolder.getDelegate().createCommand(request);
    }


    public static <T> void reportCacheResponse(@NonNull TNRequest<T> request, @NonNull CommandResult<T> result) {
        // The delegate may replace the cached result. When it returns null, the original result is
        // reported instead.
        CommandResult<T> cacheResult = NetworkHolder.getDelegate().decorateCommand(result);

        reportEnd(request, cacheResult == null ? result : cacheResult);
    }

}
