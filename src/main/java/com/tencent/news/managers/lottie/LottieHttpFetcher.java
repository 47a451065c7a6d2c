/*
 * Fetches Lottie animation files through the app's TNRequest client for the Lottie extension.
 * fetch stores the caller's FetchCallback, and execute builds and starts a GET request for the
 * state's URL with extra params disabled and body reading turned off. Cancel, success and error
 * all go through forwardResponse into handleResponse. handleResponse maps the HTTP code onto the
 * callback: on OK it passes a FetchResponse with the stream, length and URL; on a user or system
 * cancel it calls onCancel; any other code leads to onFailure. The stream lifecycle hooks do
 * nothing.
 */
package com.tencent.news.managers.lottie;

import com.airbnb.lottie.ext.FetchResponse;
import com.airbnb.lottie.ext.network.FetchCallback;
import com.airbnb.lottie.ext.network.FetchState;
import com.airbnb.lottie.ext.network.NetworkProcessor;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class LottieHttpFetcher implements NetworkProcessor {

    /**
     * Both fields hold the state of the latest fetch, and each fetch call overwrites them.
     */
    public FetchCallback callback;
    public TNRequest request;

    @Override
    public boolean isNetAvailable() {
        return NetStatusHelper.isConnected();
    }

    @Override
    public void onProcessStream() {

    }

    @Override
    public void onReadFinish() {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void onException(Exception e) {

    }

    @Override
    public void fetch(FetchState state, FetchCallback fetchCallback) {
        // The callback must be stored before execute runs, because execute's catch block and
        // handleResponse both report through it.
        this.callback = fetchCallback;
        execute(state);
    }

    public final void execute(final FetchState state) {
        try {
            request = new TNRequest.GetRequest<>(state.getUrl(), state.isProgressEnabled())
                    .disableParams(true)
                    .readBody(false)
                    .response(new ResponseCallback() {
                         @Override
                         public void onCanceled(TNRequest request, CommandResult result) {
                             forwardResponse(LottieHttpFetcher.this, result);
                         }

                         @Override
                         public void onSuccess(TNRequest request, CommandResult result) {
                             forwardResponse(LottieHttpFetcher.this, result);
                         }

                         @Override
                         public void onError(TNRequest request, CommandResult result) {
                             forwardResponse(LottieHttpFetcher.this, result);
                         }
                     })
                    .build();

            request.start();
        } catch (Exception e) {
            // A failure while building or starting the request is reported straight away, and no
            // response callback follows.
            callback.onFailure(e);
        }

    }

    public final void handleResponse(CommandResult result) {
        // A response that arrives when no callback is set is dropped.
        if (callback == null) {
            return;
        }
        switch (result.getHttpCode()) {
            case STATUS_OK:
                // The content length is cast to int, so lengths above Integer.MAX_VALUE do not
                // fit.
                FetchResponse streamWrapper = new FetchResponse(result.getInputStream(), (int) result.getContentLength(), result.getRequest().getUrlString());
                callback.onResponse(streamWrapper);
                break;
            case USER_CANCELLED:
            case SYSTEM_CANCELLED:
                callback.onCancel();
                break;
            default:
                // Every other code, including errors, becomes a failure carrying the result's
                // message.
                callback.onFailure(new Exception(result.getMessage()));
                break;
        }
    }

    /**
     * The anonymous ResponseCallback calls this static method with the outer instance.
     */
    public static void forwardResponse(LottieHttpFetcher fetcher, CommandResult result) {
        fetcher.handleResponse(result);
    }
}
