/*
 * Mutable holder for one HTTP request's state: whether it may run, its type, the listener to call
 * back, the request payload and its start time. Callers read and write it through plain getters
 * and setters, and no method checks or validates a value.
 */
package com.tencent.ams.splash.http;

public class RequestState {

    // 是否允许当前请求
    public boolean enabled = false;

    // 请求类型
    public int requestType = 0;

    // 请求回调
    public TadHttpListener listener;

    // 请求数据
    public HttpRequest2 request;

    // 起始时间
    public long timestamp;

    public TadHttpListener getListener() {
        return listener;
    }

    public int getRequestType() {
        return requestType;
    }

    public HttpRequest2 getRequest() {
        return request;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setListener(TadHttpListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The annotation limits the int to the listener's declared request-type constants. Until set,
     * the type stays 0 and enabled stays false.
     */
    public void setRequestType(@TadHttpListener.RequestType int requestType) {
        this.requestType = requestType;
    }

    public void setRequest(HttpRequest2 request) {
        this.request = request;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
