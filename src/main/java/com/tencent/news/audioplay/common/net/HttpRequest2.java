/*
 * Mutable, chainable HTTP request description. get() and post() fix the method, setters fill the
 * URL, headers, an optional header mapper and a callback, and each setter returns this. The object
 * performs no I/O itself: execute and cancel hand this same instance to the NetClient taken from
 * AudioBridge's delegate. Because of that, a cancel call must pass the object that was sent.
 */
package com.tencent.news.audioplay.common.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.action.SingleArgAction;
import com.tencent.news.audioplay.common.action.TwoArgAction;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest2 {
    public String method;
    public String url;
    /**
     * Mutated in place by addHeaders and addHeaderPairs, and getHeaders returns this same map
     * rather than a copy.
     */
    public Map<String, String> headers = new HashMap<>();
    @Nullable
    public TwoArgAction<String, String> headerMapper;
    public SingleArgAction callback;

    public HttpRequest2(String method) {
        this.method = method;
    }

    public static HttpRequest2 get() {
        return new HttpRequest2(RequestMethod.GET);
    }

    public static HttpRequest2 post() {
        return new HttpRequest2(RequestMethod.POST);
    }

    public String getMethod() {
        return method;
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest2 addHeaders(@NonNull Map<String, String> headers) {
        // putAll overwrites any existing values under the same keys.
        this.headers.putAll(headers);
        return this;
    }

    public HttpRequest2 addHeaderPairs(String... headerKeyPairs) {
        putPairsInto(headerKeyPairs, this.headers);
        return this;
    }

    public void putPairsInto(String[] args1, @NonNull Map<String, String> map) {
        // A null array or one of odd length is ignored entirely, with no partial insert.
        if (args1 == null || args1.length % 2 == 1) {
            return;
        }

        // Elements are read as alternating key and value. For example, ("a","1","b",null,"a","2")
        // skips the pair with the null value and then overwrites "a", which leaves {a=2}.
        for (int i = 0; i < args1.length; i += 2) {
            String k = args1[i];
            String v = args1[i + 1];

            if (k == null || v == null) {
                continue;
            }

            map.put(k, v);
        }
    }

    public HttpRequest2 setHeaderMapper(@Nullable TwoArgAction<String, String> mapper) {
        this.headerMapper = mapper;
        return this;
    }

    /**
     * The type parameter T is not stored, because the field holds a raw SingleArgAction.
     */
    public <T> HttpRequest2 setCallback(@NonNull SingleArgAction<T> callback) {
        this.callback = callback;
        return this;
    }

    public void cancel() {
        AudioBridge.getDelegate().getNetwork().cancel(this);
    }

    public HttpResponse2 execute() {
        // Returns whatever the network client's send produces for this request.
        return AudioBridge.getDelegate().getNetwork().send(this);
    }

}
