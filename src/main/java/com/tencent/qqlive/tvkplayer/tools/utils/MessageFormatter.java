package com.tencent.qqlive.tvkplayer.tools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a GET url from a base url and query params, kept in the order they were added; values are
 * url-encoded and a null value is sent as an empty one.
 */
public class MessageFormatter {
    private String baseUrl = "";
    private final Map<String, String> params = new LinkedHashMap<>();

    public MessageFormatter baseUrl(String url) {
        this.baseUrl = url != null ? url : "";
        return this;
    }

    public MessageFormatter param(String key, String value) {
        if (key != null) {
            params.put(key, value != null ? value : "");
        }
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder(baseUrl);
        boolean first = baseUrl.indexOf('?') < 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(first ? '?' : '&');
            first = false;
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
