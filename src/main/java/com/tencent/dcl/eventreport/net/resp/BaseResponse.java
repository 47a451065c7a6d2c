package com.tencent.dcl.eventreport.net.resp;

/** The envelope of every event report API response: its code and message, and the data. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSucceed() {
        return code == 0;
    }
}
