/*
 * Builds a POST whose body is a JSON object serialized from the params map. String parameters from
 * addBodyParams or addBodyParam pass an optional filter first, while addParam stores any non-null
 * object. toOkRequest serializes params and sets the body just before delegating to the
 * superclass, so only parameters added before that call are sent.
 */
package com.tencent.renews.network.base.command;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.renews.network.utils.CookieFilter;
import com.tencent.renews.network.utils.NetLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带JSON body的Post请求
 */
public class JsonRequest<T> extends TNRequest.PostRequest<T> {

    public static final com.tencent.okhttp3.MediaType JSON_TYPE = com.tencent.okhttp3.MediaType.parse("application/json; charset=utf-8");

    /**
     * HashMap keyed by parameter name: a repeated key overwrites the earlier value, and the order
     * of keys in the JSON is not kept.
     */
    public Map<String, Object> params = new HashMap<>();

    public JsonRequest(String url) {
        super(url);
    }

    @Override
    public com.tencent.okhttp3.RequestBody createBodyParam() {
        return com.tencent.okhttp3.RequestBody.create(JSON_TYPE, toJsonString());
    }

    @Override
    public com.tencent.okhttp3.Request toOkRequest(com.tencent.okhttp3.Request.Builder requestBuilder) {
        setBody(com.tencent.okhttp3.RequestBody.create(JSON_TYPE, toJsonString()));
        return super.toOkRequest(requestBuilder);
    }

    @Override
    public JsonRequest<T> addBodyParams(Map<String, String> params) {
        // Uses getKeepFirstFilter with isReserve true, so pairs the filter rejects are still sent
        // and reported.
        return addBodyParams(params, getKeepFirstFilter(), true);
    }

    /**
     * 添加参数
     */
    public JsonRequest<T> addParam(final String key, final Object value) {
        // Drops null or empty keys and null values; unlike addBodyParam, an empty string value is
        // kept.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 添加参数
     *
     * @param params    参数
     * @param filter    ParamFilter 对参数进行过滤
     * @param isReserve 过滤不通过时是否仍保留该参数(并上报)
     */
    @Override
    public JsonRequest<T> addBodyParams(
            Map<String, String> params, TNRequestBuilder.ParamFilter filter, boolean isReserve) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param != null
                        && param.getKey() != null
                        && param.getValue() != null) {
                    addBodyParam(
                            param.getKey(), param.getValue(), filter, isReserve);
                }
            }
        }
        return this;
    }

    /**
     * 添加参数
     *
     * @param filter    ParamFilter 对参数进行过滤
     * @param isReserve 过滤不通过时是否仍保留该参数(并上报)
     */
    @Override
    public TNRequest.PostRequest<T> addBodyParam(
            @NonNull final String key, final String value, TNRequestBuilder.ParamFilter filter, boolean isReserve) {
        // Empty values are dropped. A pair the filter rejects is kept only when isReserve is true,
        // and is then reported through CookieFilter with this request's URL; otherwise it is
        // silently discarded.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (filter == null) {
                params.put(key, value);
            } else if (filter.accept(key, value)) {
                params.put(key, value);
            } else if (isReserve) {
                params.put(key, value);
                CookieFilter.reportRemovedCookie(httpUrl, key);
            }
        }
        return this;
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        // A put that throws ends the loop; entries put earlier stay in the returned string, so the
        // body may be partial.
        try {
            for (Map.Entry<String, Object> entry : entries) {
                if (entry != null
                        && entry.getKey() != null
                        && entry.getValue() != null) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            NetLogger.log(android.util.Log.ERROR, "TNRequest", "getJsonString " + e.toString());
        }
        return jsonObject.toString();
    }
}
