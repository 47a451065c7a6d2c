package com.tencent.mm.opensdk.diffdev;

/** Stands in for the chat app's open SDK: the results of a QR-code sign-in. */
public enum OAuthErrCode {
    WechatAuth_Err_OK(0),
    /** The chat app's sign-in service can't be reached (no service stands behind this stand-in). */
    WechatAuth_Err_NetworkErr(-2);

    private final int code;

    OAuthErrCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
