package com.huawei.hms.common.internal;

/**
 * Stand-in for the Huawei HMS response header of the same name (outside SDK): the transport
 * status, error code and reason of an answer from HMS core; a plain record.
 */
public class ResponseErrorCode {
    private final int statusCode;
    private final int errorCode;
    private final String errorReason;

    public ResponseErrorCode(int statusCode, int errorCode, String errorReason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
