package com.tencent.paysdk.network;

/**
 * One request to the pay service: its address, method and the data sent as its JSON body.
 */
public class RequestWrapper {

    public enum RequestType {
        GET,
        POST
    }

    private Object data;
    private RequestType requestType = RequestType.GET;
    private String url;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
