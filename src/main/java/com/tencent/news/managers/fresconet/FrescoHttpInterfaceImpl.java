/*
 * Fetches images for the image pipeline over the app's TNRequest network layer. execute stores the
 * callback and fetch state, and startRequest builds the URL and Accept header and starts a GET.
 * Each result callback sets requestDone and passes into dispatchResult, which maps the HTTP code
 * to onResponse, onCancel or onFailure. onPriorityChange may cancel and restart the in-flight
 * request. onCancel cancels it and notifies the callback inline or through a task dispatcher,
 * depending on a remote switch. execute has to run first, because the other callbacks read the
 * state it stores.
 */
package com.tencent.news.managers.fresconet;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.fresco.imagepipeline.common.HttpFrescoResult;
import com.tencent.fresco.imagepipeline.common.Priority;
import com.tencent.fresco.imagepipeline.producers.CustomizeFetchState;
import com.tencent.fresco.imagepipeline.producers.CustomizeNetworkFetcher;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.shareprefrence.SimulateConfig;
import com.tencent.news.startup.boot.FrescoBootConfig;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.utils.StringUtils;

import java.net.URLEncoder;

public class FrescoHttpInterfaceImpl implements CustomizeNetworkFetcher.HttpEngineInterface {
    /**
     * Guards the one-time lazy read of featureEnabled; it is volatile so the unlocked first check
     * sees the write made under the lock.
     */
    public static volatile boolean featureChecked;
    public static boolean featureEnabled;
    /**
     * Set once in the static block from a remote switch that defaults to true; it decides whether
     * onCancel calls back inline or through the dispatcher.
     */
    public static boolean cancelAsync;
    public CustomizeNetworkFetcher.HttpResponseCallback callback;
    public CustomizeFetchState fetchState;
    public boolean checkErrorHead;

    /**
     * Written by the response callbacks, possibly on another thread, and read in onPriorityChange
     * so a request that already produced a result is not restarted.
     */
    public volatile boolean requestDone = false;

    /**
     * Lets dispatchResult report not-found apart from other failures, including successes turned
     * into not-found by the X-ErrNo check.
     */
    public class ErrorNotFoundException extends Exception {
        public ErrorNotFoundException(String str) {
            super(str);
        }
    }

    public FrescoHttpInterfaceImpl(){

    }

    /**
     * Double-checked lazy init: featureEnabled is assigned before featureChecked is set, so a
     * caller that sees featureChecked true also reads the stored value.
     */
    public static boolean isFeatureEnabled() {
        if (!featureChecked) {
            synchronized (FrescoHttpInterfaceImpl.class) {
                if (!featureChecked) {
                    featureEnabled = SimulateConfig.isFootPrintEnabled();
                    featureChecked = true;
                }
            }
        }
        return featureEnabled;
    }

    @Override
    public void execute(CustomizeFetchState fetchState, CustomizeNetworkFetcher.HttpResponseCallback callback) {
        this.callback = callback;
        this.checkErrorHead = fetchState.isCheckErrorHead();
        this.fetchState = fetchState;
        startRequest(fetchState);
    }

    @Override
    public boolean isNetAvailable() {
        return NetStatusHelper.isConnected();
    }

    @Override
    public void onCancel() {
        if (request != null) {
            request.cancelRequest();
        }
        // Notifies inline only when the switch is off and a callback exists; otherwise the
        // dispatcher runs notifyCancel, which checks for a null callback itself.
        if (!cancelAsync && callback != null) {
            callback.onCancel();
        } else {
            TaskBridge.getDispatcher().execute(() ->
                    notifyCancel());
        }
    }

    @Override
    public void onException(Exception exception) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onPriorityChange(Priority priority) {
        int reqType = toPriorityValue(priority);
        // Restarts only if a request exists, its type differs from the mapped priority and no
        // result has arrived yet. The old config's response is set to null before cancelling. The
        // new request's type again comes from the prefetch flag, not from reqType.
        if (request != null && request.getType() != reqType && !requestDone) {
            request.getConfig().response(null);
            request.cancelRequest();
            startRequest(fetchState);
        }
    }

    @Override
    public void onProcessStream() {

    }

    @Override
    public void onReadFinish() {

    }

    public final int toPriorityValue(Priority priority) {
        // A null priority or any ordinal other than 2 gives 14; ordinal 2 gives 16.
        return priority == null ? 14 : priority.ordinal() == 2 ? 16 : 14;
    }

    /**
     * The header always starts with image/jpeg, and other types are appended when their conditions
     * hold. For example, a webp host with sharpP enabled, on Android P or later with HEIF on,
     * yields image/jpeg,image/webp,image/sharpp,image/heif.
     */
    public final String buildAcceptHeader(CustomizeFetchState fetchState) {
        StringBuilder acceptBuilder = new StringBuilder();
        acceptBuilder.append("image/jpeg");
        HttpUrl httpUrl = HttpUrl.parse(fetchState.getUri().toString());
        HostConfig config = FrescoBootConfig.getHttpInterceptor();
        if (httpUrl != null && !TextUtils.isEmpty(httpUrl.host())
                && config != null && config.getWebpHosts() != null && config.getWebpHosts().contains(httpUrl.host())) {
            acceptBuilder.append(",");
            acceptBuilder.append("image/webp");
        }
        if (fetchState.isEnableSharpP()) {
            acceptBuilder.append(",");
            acceptBuilder.append("image/sharpp");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && EnableHeif.Companion.isEnableHeif()) {
            acceptBuilder.append(",");
            acceptBuilder.append("image/heif");
        }
        return acceptBuilder.toString();
    }


    /**
     * The current in-flight request, replaced each time startRequest runs.
     */
    public TNRequest request;
    public final void startRequest(CustomizeFetchState fetchState) {
        try {
            // Type is 14 for prefetch contexts and 16 otherwise; cookies are sent unless the
            // remote config disables them.
            request = new TNRequest.GetRequest<>(buildRequestUrl(fetchState).toString(), fetchState.isAllowLongBack()).isImageRequest(true)
                    .range(fetchState.getRange())
                    .type(fetchState.getContext().isPrefetch() ? 14 : 16)
                    .continueLast(fetchState.isContinueLastEnable())
                    .addHeaders("Accept", buildAcceptHeader(fetchState))
                    .disableParams(true).enableCookieHeader(!RemoteValueConfig.isImageRequestWithCookieDisabled()).readBody(false)
                    .response(new ResponseCallback() {
                        @Override
                        public void onCanceled(TNRequest tnRequest, CommandResult tnResult) {
                            requestDone = true;
                            dispatchResult(tnResult);
                        }

                        @Override
                        public void onError(TNRequest tnRequest, CommandResult tnResult) {
                            requestDone = true;
                            dispatchResult(tnResult);
                        }

                        @Override
                        public void onSuccess(TNRequest tnRequest, CommandResult tnResult) {
                            // a negative error number in the response header marks the image as not found
                            if (checkErrorHead && StringUtils.nullToEmpty(tnResult.getHeader("X-ErrNo")).startsWith("-")) {
                                tnResult.getBuilder().setHttpCode(HttpCode.ERROR_NOT_FOUND);
                            }
                            requestDone = true;
                            dispatchResult(tnResult);
                        }
                    }).build();
            request.start();
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    private void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Does nothing without a callback. The content length is narrowed to int for HttpFrescoResult.
     * Both cancel codes become onCancel, and every other non-OK, non-not-found code becomes a
     * plain Exception carrying the result message.
     */
    public final void dispatchResult(CommandResult tnResult) {
        if (callback == null) {
            return;
        }
        switch (tnResult.getHttpCode()) {
            case STATUS_OK:
                HttpFrescoResult httpRequesterResult = new HttpFrescoResult(tnResult.getInputStream(), (int) tnResult.getContentLength());
                callback.onResponse(httpRequesterResult);
                break;
            case SYSTEM_CANCELLED:
            case USER_CANCELLED:
                callback.onCancel();
                break;
            case ERROR_NOT_FOUND:
                callback.onFailure(new ErrorNotFoundException(tnResult.getMessage()));
                break;
            default:
                callback.onFailure(new Exception(tnResult.getMessage()));
        }
    }

    /**
     * Returns the parsed URL unchanged when there is no host config or no host set matches, and
     * builds a copy only when a parameter is added. For example, a host in both the webp and
     * tracking sets, with sharpP off, gets tp=webp, __img_log=1 and devid.
     */
    public final HttpUrl buildRequestUrl(CustomizeFetchState fetchState) {
        HttpUrl queryHttpUrl = HttpUrl.parse(fetchState.getUri().toString());
        if (queryHttpUrl == null) {
            throw new IllegalArgumentException("fresco url error " + fetchState.getUri());
        }
        HttpUrl.Builder queryBuilder = null;
        HostConfig config = FrescoBootConfig.getHttpInterceptor();
        if (config == null) {
            return queryHttpUrl;
        }
        boolean hitSharpPHosts = CollectionUtils.containsItem(config.getSharpPHosts(), queryHttpUrl.host());
        // In debug builds the simulate flag can make every host count as a sharpP host.
        if (AppUtil.isDebugMode()) {
            hitSharpPHosts = SimulateConfig.isForceEnableSharpp() || hitSharpPHosts;
        }
        if (fetchState.isEnableSharpP() && hitSharpPHosts) {
            // A tp parameter is added: sharp when both the fetch and the host allow sharpP,
            // otherwise webp for hosts in the configured webp set.
            queryBuilder = queryHttpUrl.newBuilder().addQueryParameter("tp", "sharp");
        } else if (CollectionUtils.containsItem(config.getWebpHosts(), queryHttpUrl.host())) {
            queryBuilder = queryHttpUrl.newBuilder().addQueryParameter("tp", "webp");
        }
        if (CollectionUtils.containsItem(config.getImageTrackingHosts(), queryHttpUrl.host())) {
            if (queryBuilder == null) {
                queryBuilder = queryHttpUrl.newBuilder();
            }
            // If the device-id lookup or its encoding throws, the exception is swallowed after
            // __img_log has already been added, so the URL carries it without devid.
            try {
                queryBuilder.addQueryParameter("__img_log", "1").addQueryParameter("devid", URLEncoder.encode(DeviceIdHelper.getDeviceId(), "UTF-8"));
            } catch (Exception exception) {
            }
        }
        if (queryBuilder != null) {
            return queryBuilder.build();
        }
        return queryHttpUrl;
    }

    static {
        // Runs once at class load, so later changes to the remote switch do not change cancelAsync
        // in this process.
        featureChecked = false;
        cancelAsync = RDConfig.getSwitch("fresco_call_cancel_async", true);
    }


}
