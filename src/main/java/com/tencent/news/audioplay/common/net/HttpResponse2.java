package com.tencent.news.audioplay.common.net;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain mutable holder for the result of NetClient.send: status code, message, success flag,
 * headers and body stream. Setters fill it and getters read it back, with no validation or
 * derivation between the fields.
 */
public class HttpResponse2 {
    public int statusCode;
    public String message;
    /**
     * Set independently of statusCode, because nothing in this class derives one from the other.
     */
    public boolean success;
    /**
     * setHeaders replaces this map wholesale, so passing null makes getHeader throw
     * NullPointerException.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * Nothing in this class reads or closes the stream.
     */
    public InputStream body;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    public InputStream getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setBody(InputStream body) {
        this.body = body;
    }
}
