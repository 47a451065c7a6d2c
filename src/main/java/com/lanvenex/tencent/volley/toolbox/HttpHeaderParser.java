package com.lanvenex.tencent.volley.toolbox;

import com.lanvenex.tencent.volley.Cache;
import com.lanvenex.tencent.volley.NetworkResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the charset and the cache metadata of a response from its HTTP headers.
 */
public class HttpHeaderParser {

    /**
     * Builds a cache entry from the Date, Cache-Control, Expires and ETag headers.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long serverExpires = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;
        if (headers != null) {
            serverDate = parseDateAsEpoch(headers.get("Date"));
            serverExpires = parseDateAsEpoch(headers.get("Expires"));
            String cacheControl = headers.get("Cache-Control");
            if (cacheControl != null) {
                hasCacheControl = true;
                for (String token : cacheControl.split(",")) {
                    token = token.trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        return null;
                    } else if (token.startsWith("max-age=")) {
                        try {
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (NumberFormatException e) {
                            // an unreadable max-age counts as 0
                        }
                    }
                }
            }
        }
        long softExpire = 0;
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers == null ? null : headers.get("ETag");
        entry.softTtl = softExpire;
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        if (headers != null) {
            entry.responseHeaders = headers;
        }
        return entry;
    }

    /**
     * Parses an RFC1123 date into epoch milliseconds; 0 when absent or unreadable.
     */
    public static long parseDateAsEpoch(String dateStr) {
        if (dateStr == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            Date date = format.parse(dateStr);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the charset named in the Content-Type header, or ISO-8859-1 (the HTTP default).
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }
}
