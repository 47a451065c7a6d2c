/*
 * Builds the result map sent back to a JS caller. The Builder reads the method name and callback
 * id from the incoming JSON request, seeds errCode "0", and fills keys through chained calls;
 * build hands out that same map. Only the map entries become the JSON payload, since method and
 * callbackId are transient and Gson skips transient fields.
 */
package com.tencent.news.webview.jsbridge;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.news.jsapi.bridge.JsCallbackHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 内部JS回调给外部的JS的结构
 */
public class JsCallback extends HashMap<String, Object> implements IJsResult {
    private static final long serialVersionUID = 2797020138204713679L;
    //js 通讯专属字段，这些字段不会通过toString方法等转为json进行传输
    private transient String method;
    private transient String callbackId;

    @Override
    public String method() {
        // Returns an empty string when no method name was set, while callbackId returns whatever
        // the helper gave, null included.
        return method == null ? "" : method;
    }

    @Override
    public String callbackId() {
        return callbackId;
    }

    @Override
    public String getCallbackString() {
        // A fresh Gson serializes only the map entries, so the payload is exactly the keys the
        // builder put, with each value in its own JSON type.
        return new Gson().toJson(this);
    }

    @Override
    public String getErrorCode() {
        return StringUtil.toStringSafe(get("errCode"));
    }

    @Override
    public String toString() {
        // Debug builds show the JSON payload in logs; other builds fall back to HashMap's
        // key=value form.
        if (AppUtil.isDebugMode()) {
            return getCallbackString();
        } else {
            return super.toString();
        }
    }

    public static class Builder {
        private JsCallback jsCallback;

        public Builder(@NonNull JSONObject jsonObject) {
            this.jsCallback = new JsCallback();
            jsCallback.method = JsCallbackHelper.getMethodName(jsonObject);
            jsCallback.callbackId = JsCallbackHelper.getCallbackId(jsonObject);
            // Default success code. The errCode overloads replace it, and the int overload stores
            // a string so getErrorCode sees one form: errCode(-1) stores "-1".
            jsCallback.put("errCode", "0");
        }

        /**
         * @param errCode 错误码
         */
        public Builder errCode(String errCode) {
            jsCallback.put("errCode", errCode);
            return this;
        }

        /**
         * @param errCode 错误码
         */
        public Builder errCode(int errCode) {
            jsCallback.put("errCode", errCode + "");
            return this;
        }

        /**
         * @param msg 提示信息
         */
        public Builder errStr(String msg) {
            jsCallback.put("errStr", msg);
            return this;
        }

        /**
         * @param type 事件类型
         */
        public Builder type(String type) {
            jsCallback.put("type", type);
            return this;
        }

        public Builder response(String key, Object value) {
            // Any key may be written, including errCode, errStr or type, replacing whatever
            // earlier calls set.
            jsCallback.put(key, value);
            return this;

        }

        public Builder response(String value) {
            jsCallback.put("response", value);
            return this;
        }

        public Builder response(Map<String, Object> value) {
            if (value != null) {
                // A null map is ignored; entries in the map overwrite same-named keys already
                // present, errCode included.
                jsCallback.putAll(value);
            }
            return this;
        }

        public JsCallback build() {
            // Returns the builder's own instance, so later builder calls still change the object
            // already built.
            return jsCallback;
        }

    }
}
