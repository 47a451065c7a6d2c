package com.tencent.cosupload.bean;

/**
 * The upload service's reply envelope: an error code (0 for success) and the typed data.
 */
public class HttpResult<T> {

    private int errCode;
    private T data;

    public int getErrCode() {
        return errCode;
    }

    public T getData() {
        return data;
    }
}
