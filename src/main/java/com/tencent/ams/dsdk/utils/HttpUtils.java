package com.tencent.ams.dsdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls of the dynamic SDK: a GET or a JSON POST whose body is read as text. Each call
 * is tried up to retryCount times (at least once); null when no 2xx answer came.
 */
public final class HttpUtils {

    private static final String TAG = "DKHttpUtils";

    private HttpUtils() {
    }

    public static String getHttpJson(String urlStr, int timeout, int retryCount) {
        return request(urlStr, null, timeout, retryCount);
    }

    public static String postHttpJson(String urlStr, byte[] data, int timeout, int retryCount) {
        return request(urlStr, data == null ? new byte[0] : data, timeout, retryCount);
    }

    private static String request(String urlStr, byte[] body, int timeout, int retryCount) {
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }
        int attempts = Math.max(1, retryCount);
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urlStr).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    Log.w(TAG, "http " + code + ": " + urlStr);
                    continue;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int read;
                    while ((read = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, read);
                    }
                    return buffer.toString("UTF-8");
                }
            } catch (Throwable e) {
                Log.w(TAG, "request failed: " + urlStr, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }
}
