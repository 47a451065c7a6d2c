/*
 * Holds one upload request (URL, body, retry count and a gzip flag) and converts it to and from a
 * JSON string. toJson and fromJson mirror each other except for retryTimes, which is never
 * written, so a restored request always starts at 0.
 */
package com.tencent.ams.dynamicwidget.report;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报请求封装类
 */
public class ReportRequest {
    /**
     * 请求的url
     */
    public String url;
    /**
     * post请求时的body
     */
    public String body;
    /**
     * 重试次数
     */
    public int retryTimes = 0;
    /**
     * 是否对于body使用gzip压缩
     */
    public boolean gzip = false;

    public ReportRequest(String url) {
        this(url, 0);
    }

    public ReportRequest(String url, int retryTimes) {
        this.url = url;
        this.retryTimes = retryTimes;
    }

    /**
     * Returns null for empty input, malformed JSON, a missing url or any parse error.
     */
    public static ReportRequest fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("url")) {
                return null;
            }
            ReportRequest request = new ReportRequest(jsonObject.getString("url"));
            if (jsonObject.has("body")) {
                request.body = jsonObject.getString("body");
            }
            if (jsonObject.has("gzip")) {
                // Only the number 1 means true; a non-numeric gzip value throws, and the whole
                // parse returns null.
                request.gzip = jsonObject.getInt("gzip") == 1;
            }
            return request;
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Empty url and body are left out, while gzip is always written as 1 or 0; on failure "" is
     * returned, which fromJson turns into null.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.url)) {
                jsonObject.put("url", this.url);
            }

            if (!TextUtils.isEmpty(this.body)) {
                jsonObject.put("body", this.body);
            }

            if (this.gzip) {
                jsonObject.put("gzip", 1);
            } else {
                jsonObject.put("gzip", 0);
            }

            return jsonObject.toString();
        } catch (JSONException jsonException) {

        }
        return "";
    }
}
