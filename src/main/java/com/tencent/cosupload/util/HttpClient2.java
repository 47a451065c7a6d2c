package com.tencent.cosupload.util;

import com.tencent.cosupload.bean.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Sends a GET request to the upload service on the calling thread and hands the reply body to the
 * callback: onSuccess for status 200, else onFail with the status (-1 when no reply came).
 */
public class HttpClient2 {

    public interface HttpCallback {
        void onSuccess(String body);

        void onFail(int errCode, String msg);
    }

    public static void send(String url, HttpParams params, HttpCallback callback) {
        HttpURLConnection conn = RequestUtil2.request("GET", url, params);
        if (conn == null) {
            callback.onFail(-1, "bad url: " + url);
            return;
        }
        try {
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : readAll(in);
            if (code == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(body);
            } else {
                callback.onFail(code, body);
            }
        } catch (IOException e) {
            callback.onFail(-1, e.toString());
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
