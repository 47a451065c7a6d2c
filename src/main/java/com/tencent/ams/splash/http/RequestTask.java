/*
 * Performs one request on a pool thread, using either QUIC or plain HTTP. QUIC is used only when
 * the config switch is on, QuicManager has finished loading its library, and the request is a cpm
 * one. The URL host is then swapped for the configured QUIC domain, and the result comes back
 * later through QuicCallbackAdapter. Otherwise postHttpJson blocks within the timeout and retry
 * limit, and its response goes to the waiting sender or to the listener, depending on
 * realtimeCheck.
 */
package com.tencent.ams.splash.http;

import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.http.quic.QuicManager;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.SplashHttpUtils;

public class RequestTask implements Runnable {
    private static final String TAG = "TadHttpService";
    public final LoadFailure service;
    public final int timeoutMillis;
    public final int maxRetryTimes;
    public final String url;
    public final String jsonBody;
    public final RequestState request;
    /**
     * True when LoadFailure.sendRequest is blocked on blockingItem waiting for this task's result.
     */
    public final boolean realtimeCheck;
    public final BlockingItem<LoadFailure.Response2> blockingItem;

    public RequestTask(LoadFailure service,
                int timeoutMillis,
                int maxRetryTime,
                String url,
                String jsonBody,
                RequestState request,
                boolean realtimeCheck,
                BlockingItem<LoadFailure.Response2> blockingItem) {
        this.service = service;
        this.timeoutMillis = timeoutMillis;
        this.maxRetryTimes = maxRetryTime;
        this.url = url;
        this.jsonBody = jsonBody;
        this.request = request;
        this.realtimeCheck = realtimeCheck;
        this.blockingItem = blockingItem;
    }

    @Override
    public void run() {
        SLog.i(TAG, "do http request, timeout: " + timeoutMillis
                + ", maxRetryTimes: " + maxRetryTimes);
        SLog.i(TAG, "url: " + url);
        SLog.d(TAG, "post json: " + jsonBody);
        // 判断请求管道
        boolean quicReady = QuicManager.getInstance().isInitialized();
        // Inside this branch the request type is set to 1. The pattern keeps the scheme as $1 and
        // replaces everything up to the next slash, so the host and any port change while path and
        // query stay. replaceAll also rewrites any later http or https address inside the string.
        if (SplashConfig.getInstance().isEnableSplashRequestByQuic() && quicReady
                && request.isEnabled()) {
            // 使用quic进行请求
            request.setRequestType(1);
            // 替换quic域名
            String quicUrl =
                    url.replaceAll("(https?://)[^/]+",
                            "$1" + SplashConfig.getInstance().getSplashRequestDomainByQuic());
            SLog.i(TAG, "do http request by tquic: " + quicUrl);
            SplashAdLoader splashAdLoader = SplashManager.getCurrentLoader();
            // The current loader, if there is one, records the same QUIC request type.
            if (splashAdLoader != null) {
                splashAdLoader.reqType = 1;
            }
            // maxRetryTimes is not passed on, so the QUIC route makes a single attempt.
            QuicManager.getInstance().sendRequest2(quicUrl, jsonBody, timeoutMillis,
                    new QuicCallbackAdapter(this));
        } else {
            // 使用普通http请求
            String response =
                    SplashHttpUtils.postHttpJson(url, jsonBody, timeoutMillis, maxRetryTimes);
            // A null response from postHttpJson ends up as onFailed on the listener, on either
            // branch.
            if (realtimeCheck) {
                // 有等请求结果，放回给等结果的线程
                LoadFailure.Response2 response2 = new LoadFailure.Response2();
                response2.response = response;
                blockingItem.put(response2);
            } else {
                // 直接通知listener响应
                LoadFailure.deliverResult(service, request, response);
            }
            SLog.d(TAG, "response json: " + response);
        }
    }
}
