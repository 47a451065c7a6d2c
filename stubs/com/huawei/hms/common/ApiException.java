package com.huawei.hms.common;

/** Stand-in for the Huawei HMS exception of the same name (outside SDK): a failed call with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public ApiException(com.huawei.hms.support.api.client.Status status) {
        this(status.getStatusCode(), status.getStatusMessage());
    }

    public int getStatusCode() {
        return statusCode;
    }
}
