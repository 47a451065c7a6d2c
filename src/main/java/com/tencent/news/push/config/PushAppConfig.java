package com.tencent.news.push.config;

/**
 * App ids and keys of the vendor push channels (Xiaomi, OPPO, Meizu) handed to the push SDK.
 */
public class PushAppConfig {
    private final String miPushAppId = "YOUR_MI_PUSH_APP_ID";
    private final String miPushAppKey = "YOUR_MI_PUSH_APP_KEY";
    private final String oppoPushAppId = "YOUR_OPPO_PUSH_APP_ID";
    private final String oppoPushAppKey = "YOUR_OPPO_PUSH_APP_KEY";
    private final String mzPushAppId = "YOUR_MZ_PUSH_APP_ID";
    private final String mzPushAppKey = "YOUR_MZ_PUSH_APP_KEY";

    public String getMiPushAppId() {
        return miPushAppId;
    }

    public String getMiPushAppKey() {
        return miPushAppKey;
    }

    public String getOppoPushAppId() {
        return oppoPushAppId;
    }

    public String getOppoPushAppKey() {
        return oppoPushAppKey;
    }

    public String getMzPushAppId() {
        return mzPushAppId;
    }

    public String getMzPushAppKey() {
        return mzPushAppKey;
    }
}
