/*
 * Handles the "sendRequest" and "sendRequestSpeed" bridge actions, which send an HTTP request
 * described by a HippyMap and settle the caller's Promise with the outcome. handle passes both
 * actions to doRequest; doRequest builds a request from the url, method, data and contentTypeJSON
 * entries, wraps the promise in a RequestPromiseCallback, and offers both to
 * QNHippyPagePreRequestHelper before submitting the request itself. The callback resolves the
 * promise with the raw response body on success and rejects it on error or cancel. In speed mode
 * it instead sends a map holding the payload plus start and stop times, with the start time read
 * back from a tag that doRequest sets at submit time. Every method first asks PatchRedirectCenter
 * for a redirector under its own id and, if one is returned, hands the whole call to it and skips
 * the body.
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.framework.core.opt.QNHippyPagePreRequestHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求桥接
 */
public class NetworkBridge implements BridgeHandler {

    public NetworkBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3701, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean handle(Context context, String action, HippyMap params, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3701, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, context, action, params, promise);
        }
        // Only these two action names are handled here; any other action returns false and the
        // promise is left untouched.
        if ("sendRequest".equals(action)) {
            doRequest(params, promise, false);
            return true;
        } else if ("sendRequestSpeed".equals(action)) {
            doRequest(params, promise, true);
            return true;
        }
        return false;
    }

    @Nullable
    public final TNRequestBuilder buildRequest(HippyMap params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3701, (short) 5);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 5, this, params);
        }
        // 请求选项处理
        String url = params.getString("url");
        String method = params.getString("method");
        String bodyJson = params.getString("data");
        boolean isJson = params.getInt("contentTypeJSON") == 1;
        // bodyParams stays null when data is absent or is not a JSON object, because Gson's
        // exceptions are swallowed. Both request branches below receive this possibly-null map.
        HashMap bodyParams = null;
        try {
            bodyParams = GsonProvider.getGsonInstance().fromJson(bodyJson, HashMap.class);
        } catch (Exception ignore) {
            // ignore
        }
        TNRequestBuilder<?> requestBuilder;
        // When contentTypeJSON is 1, method is ignored entirely, so a JSON body is built for any
        // method value, even a missing one.
        if (isJson) {
            // json类型需要解析字段
            JsonRequest<?> request = new JsonRequest<>(url);
            try {
                // Each top-level key of data becomes its own param, with the value left as
                // org.json parsed it (for example {"id":5,"tags":["a"]} adds id=5 and tags as a
                // JSONArray). If data is not a valid JSON object, the Gson map from above is used
                // instead, and it may be null.
                JSONObject jsonObject = new JSONObject(bodyJson);
                Iterator<String> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    request.addParam(key, jsonObject.get(key));
                }
            } catch (JSONException ignore) {
                request.addBodyParams(bodyParams, null, false);
            }
            requestBuilder = request;
        } else {
            // The method is matched case-sensitively, so "post" or "get" falls through to the null
            // return.
            if ("POST".equals(method)) {
                requestBuilder = new TNRequest.PostRequest<>(url).addBodyParams(bodyParams);
            } else if ("GET".equals(method)) {
                requestBuilder = new TNRequest.GetRequest<>(url).addUrlParams(bodyParams);
            } else {
                // A null return makes doRequest reject the promise instead of sending anything.
                return null;
            }
        }

        return requestBuilder;
    }

    public final ResponseCallback createCallback(Promise promise, boolean genSpeed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3701, (short) 4);
        if (redirector != null) {
            return (ResponseCallback) redirector.redirect((short) 4, new Object[]{this, promise, Boolean.valueOf(genSpeed)});
        }
        return new RequestPromiseCallback(promise, genSpeed);
    }

    /**
     * The order matters: build the request, create the callback, let the pre-request helper try
     * first, and only then submit.
     */
    public final void doRequest(HippyMap params, Promise promise, boolean genSpeed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3701, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, params, promise, Boolean.valueOf(genSpeed)});
            return;
        }
        TNRequestBuilder requestBuilder = buildRequest(params);
        if (requestBuilder == null) {
            promise.reject("Error!!! REQUEST_METHOD must be set.");
            return;
        }
        ResponseCallback callback = createCallback(promise, genSpeed);
        // When tryHandle returns true, nothing is submitted here, and the helper now holds both
        // the promise and the callback.
        if (QNHippyPagePreRequestHelper.INSTANCE.tryHandle(params, promise, requestBuilder, callback)) {
            return;
        }
        // parseBody returns the body string unchanged, so result.getContent() in the callback is
        // the raw response text. The "startDate" tag set here is the value that getStartDate reads
        // back later.
        requestBuilder.readBody(true)
                .jsonParser(NetworkBridge::parseBody)
                .response(callback)
                .setExtraTag("startDate", System.currentTimeMillis())
                .submit();
    }

    /**
     * With no redirector, the body is returned as is and no JSON parsing happens.
     */
    public static Object parseBody(String body) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3701, (short) 6);
        return redirector != null ? redirector.redirect((short) 6, body) : body;
    }

    /**
     * Adapts network outcomes to one Promise. The promise is resolved only in onSuccess and
     * rejected in onCanceled and onError. In speed mode, each outcome is wrapped by buildResult.
     */
    public static class RequestPromiseCallback implements ResponseCallback {

        public Promise promise;
        public boolean withSpeed;

        public RequestPromiseCallback(Promise promise, boolean withSpeed) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, promise, Boolean.valueOf(withSpeed)});
                return;
            }
            this.promise = promise;
            this.withSpeed = withSpeed;
        }

        @Override
        public void onCanceled(TNRequest request, CommandResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, request, result);
                return;
            }
            // In speed mode, even a cancel rejects with a map, whose retStr is the text
            // "onCanceled".
            if (withSpeed) {
                promise.reject(buildResult(getStartDate(request), "onCanceled"));
            } else {
                promise.reject("onCanceled");
            }
        }

        @Override
        public void onError(TNRequest request, CommandResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, request, result);
                return;
            }
            if (withSpeed) {
                // The status code alone is the rejection value, wrapped in speed mode.
                promise.reject(buildResult(getStartDate(request), result.getStatusCode()));
            } else {
                promise.reject(result.getStatusCode());
            }
        }

        @Override
        public void onSuccess(TNRequest request, CommandResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, request, result);
                return;
            }
            if (withSpeed) {
                promise.resolve(buildResult(getStartDate(request), result.getContent()));
            } else {
                promise.resolve(result.getContent());
            }
        }

        public final long getStartDate(TNRequest request) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 5);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 5, this, request);
            }
            // Falls back to 0 when the tag is missing, for example for a request that did not pass
            // through doRequest's submit chain.
            return (long) request.getConfig().getExtraTag("startDate", 0L);
        }

        /**
         * Packs the payload under "retStr" next to the timing map. For example, with startDate
         * 1000 and the callback running at 1250, the result is retStr=content and
         * speedMetrics={startDate:1000, stopDate:1250}.
         */
        public final HippyMap buildResult(long startDate, Object content) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 6);
            if (redirector != null) {
                return (HippyMap) redirector.redirect((short) 6, new Object[]{this, Long.valueOf(startDate), content});
            }
            HippyMap result = new HippyMap();
            result.pushObject("retStr", content);
            result.pushObject("speedMetrics", buildSpeedMetrics(startDate));
            return result;
        }

        public final HippyMap buildSpeedMetrics(long startDate) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3700, (short) 7);
            if (redirector != null) {
                return (HippyMap) redirector.redirect((short) 7, this, startDate);
            }
            HippyMap speedMetrics = new HippyMap();
            speedMetrics.pushLong("startDate", startDate);
            // The stop time is read when the callback builds its result, so it also covers the
            // time spent before the callback ran.
            speedMetrics.pushLong("stopDate", System.currentTimeMillis());
            return speedMetrics;
        }

    }

}
