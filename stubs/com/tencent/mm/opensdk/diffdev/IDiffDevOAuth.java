package com.tencent.mm.opensdk.diffdev;

/** Stands in for the chat app's open SDK: a QR-code sign-in session on another device. */
public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener);

    void detach();
}
