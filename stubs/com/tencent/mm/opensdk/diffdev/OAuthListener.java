package com.tencent.mm.opensdk.diffdev;

/** Stands in for the chat app's open SDK: hears the steps of a QR-code sign-in. */
public interface OAuthListener {
    void onAuthGotQrcode(String uuid, byte[] qrcodeBytes);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode code, String authCode);
}
