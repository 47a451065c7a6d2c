package com.tencent.open.network;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An HTTP answer of the QQ open SDK's network client: status, headers (looked up without regard to
 * case), body and the error text of a failure.
 */
public class HttpResponse {

    private final int statusCode;
    private final Map<String, String> headers = new HashMap<>();
    private final String body;
    private final String errorMessage;

    public HttpResponse(int statusCode, Map<String, String> headers, String body, String errorMessage) {
        this.statusCode = statusCode;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null) {
                    this.headers.put(entry.getKey().toLowerCase(Locale.US), entry.getValue());
                }
            }
        }
        this.body = body;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public String getHeader(String name) {
        return name == null ? null : headers.get(name.toLowerCase(Locale.US));
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public String getBody() {
        return body;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
