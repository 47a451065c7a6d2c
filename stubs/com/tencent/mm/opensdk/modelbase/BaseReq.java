package com.tencent.mm.opensdk.modelbase;

/** Stands in for the chat app's open SDK: a request to the chat app. */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
