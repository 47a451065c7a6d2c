/*
 * Static entry points that hand CacheableRequest objects to the executor returned by
 * TvSdkBridge.getCore(). The caller supplies either a raw ResultCallback or an HttpCallback, which
 * is wrapped in a ListenerAdapter. The control and TV list helpers log the JSON body, build their
 * concrete request from it and send it with the wrapped callback.
 */
package com.lanvenex.projection.wan.https;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.TvSdkBridge;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.projection.wan.https.request.ControlRequest;
import com.lanvenex.projection.wan.https.request.TvListRequest;
import com.tencent.qqlive.core.CacheableRequest;
import com.tencent.qqlive.core.ResultCallback;

public class HttpHelper {

    /**
     * Wrapping means a null listener makes both outcomes a silent no-op instead of a crash.
     */
    public static <T> void requestWithListener(CacheableRequest<T> request, HttpCallback<T> listener) {
        TvSdkBridge.getCore().execute(request, new ListenerAdapter<T>(listener));
    }

    public static <T> void sendRequest(CacheableRequest<T> request, ResultCallback<T> callback) {
        TvSdkBridge.getCore().execute(request, callback);
    }

    /**
     * 远程控制请求
     */
    public static void sendControlRequest(String reqStr,
            HttpCallback<CommonRes> callback) {
        InteractLog.info("HttpHelper", "sendControlRequest:" + reqStr);
        // ControlRequest's constructor stores the string as the body; the reply is parsed into
        // CommonRes by ApiRequest.
        sendRequest(new ControlRequest(reqStr), new ListenerAdapter<>(callback));
    }

    /**
     * 远程获取TV列表请求
     */
    public static void sendTvListRequest(String reqStr, HttpCallback<TvListRes> callback) {
        InteractLog.info("HttpHelper", "sendTvListRequest:" + reqStr);
        // TvListRequest parses its own reply into TvListRes, so the callback's type matches.
        sendRequest(new TvListRequest(reqStr), new ListenerAdapter<>(callback));
    }
}
