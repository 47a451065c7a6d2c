package com.tencent.android.tpush;

/** Stands in for the TPNS push SDK's registration result: the own-channel token, the vendor token and the channel code. */
public class XGPushRegisterResult {
    private final String token;
    private final String otherPushToken;
    private final int pushChannel;

    public XGPushRegisterResult(String token, String otherPushToken, int pushChannel) {
        this.token = token;
        this.otherPushToken = otherPushToken;
        this.pushChannel = pushChannel;
    }

    public String getToken() {
        return token;
    }

    public String getOtherPushToken() {
        return otherPushToken;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult[token=" + token + ", otherPushToken=" + otherPushToken + ", pushChannel=" + pushChannel + "]";
    }
}
