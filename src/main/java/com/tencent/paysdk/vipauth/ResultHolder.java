package com.tencent.paysdk.vipauth;

/**
 * Holds the request and the parsed response of one pay SDK auth call; the response stays null
 * until the call has been answered.
 */
public class ResultHolder<Q, R> {
    private Q request;
    private R response;

    public void setRequest(Q request) {
        this.request = request;
    }

    public Q getRequest() {
        return request;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    public R getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ResultHolder{request=" + request + ", response=" + response + "}";
    }
}
