package com.tencent.ilivesdk.avpreloadservice;

import android.text.TextUtils;

import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.http.JsonCallback2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the stream dispatch server (at the dispatch domain that the preload config names) which
 * address a live stream is to be pulled from: a GET of https://DOMAIN/ with the stream url as the
 * "url" parameter, whose JSON answer gives the address under "url". Without a domain, on a failed
 * request or an answer without an address, the callback is given the original url, marked as not
 * dispatched.
 */
public class StreamDispatcher {

    private static final String TAG = "AVPreload|Dispatch";

    public interface DispatchCallback {
        void onResponse(boolean isSuccess, String newUrl);
    }

    public final HttpInterface httpInterface;

    public volatile String dispatchDomain = "";

    public StreamDispatcher(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    public void setDispatchDomain(String dispatchDomain) {
        this.dispatchDomain = dispatchDomain;
    }

    public void dispatch(final String url, final DispatchCallback callback) {
        String domain = dispatchDomain;
        if (httpInterface == null || TextUtils.isEmpty(domain) || TextUtils.isEmpty(url)) {
            callback.onResponse(false, url);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        httpInterface.httpGet("https://" + domain + "/", params, new JsonCallback2() {
            @Override
            public void onResponse(int status, JSONObject object) {
                String newUrl = object == null ? "" : object.optString("url", "");
                if (TextUtils.isEmpty(newUrl)) {
                    PreloadLog.error(TAG, "dispatch failed, status=" + status + " url=" + url);
                    callback.onResponse(false, url);
                } else {
                    callback.onResponse(true, newUrl);
                }
            }
        });
    }
}
