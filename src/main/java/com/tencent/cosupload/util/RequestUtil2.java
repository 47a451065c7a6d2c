package com.tencent.cosupload.util;

import com.tencent.cosupload.bean.HttpParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Builds requests to the upload service: the connection for a method, address and parameters
 * (opened, not yet sent), and random request ids.
 */
public class RequestUtil2 {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The query parameters are appended to the address and the custom headers set; nothing is
     * sent until the caller connects. Null when the address is not a valid URL.
     */
    public static HttpURLConnection request(String method, String url, HttpParams params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(withQuery(url, params)).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(params.getTimeout());
            conn.setReadTimeout(params.getTimeout());
            for (Map.Entry<String, String> header : params.getCustomHeaderParams().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            return conn;
        } catch (IOException e) {
            Logger2.log("RequestUtil", "bad request " + url + ": " + e);
            return null;
        }
    }

    private static String withQuery(String url, HttpParams params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> query : params.getQueryParams().entrySet()) {
            if (query.getValue() == null) {
                continue;
            }
            sb.append(sep).append(URLEncoder.encode(query.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(query.getValue(), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }
}
