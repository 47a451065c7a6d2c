package com.tencent.renews.network.base.command.ex;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * Hands a finished request's result to its callback, if it has one.
 */
public class ResponseNotifier {

    public static <T> void notifySuccess(ResponseCallback<T> callback, TNRequest<T> request, CommandResult<T> result) {
        if (callback != null) {
            callback.onSuccess(request, result);
        }
    }

    public static <T> void notifyError(ResponseCallback<T> callback, TNRequest<T> request, CommandResult<T> result) {
        if (callback != null) {
            callback.onError(request, result);
        }
    }

    public static <T> void notifyCanceled(ResponseCallback<T> callback, TNRequest<T> request, CommandResult<T> result) {
        if (callback != null) {
            callback.onCanceled(request, result);
        }
    }
}
