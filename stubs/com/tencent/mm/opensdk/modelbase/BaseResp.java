package com.tencent.mm.opensdk.modelbase;

/** Stands in for the chat app's open SDK: a response from the chat app. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    /** The result codes of a response (errCode). */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
