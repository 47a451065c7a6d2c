package com.tencent.mm.opensdk.modelbase;

/** Stands in for the chat app's open SDK: a response from the chat app. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
