/*
 * Holds the live-pusher license URL and key, filled only through its Builder.
 * RTCEngineManager.init passes both values on to the RTMP license setup.
 */
package com.tencent.rtcengine.api;

public class RTCEngineGlobalConfig {

    /**
     * Both fields stay empty strings when the matching Builder setter is not called, and a setter
     * stores null exactly as given.
     */
    private String mLivePusherLicenseUrl = "";
    private String mLivePusherLicenseKey = "";

    private RTCEngineGlobalConfig() {

    }

    /**
     * 获取LivePusherKey
     */
    public String getLivePusherLicenseKey() {
        return mLivePusherLicenseKey;
    }

    /**
     * 获取LivePusherUrl
     */
    public String getLivePusherLicenseUrl() {
        return mLivePusherLicenseUrl;
    }

    public static class Builder {

        /**
         * build() returns this same instance, so setter calls made after build still change the
         * built config, and repeated builds give one object.
         */
        private RTCEngineGlobalConfig mGlobalConfig = new RTCEngineGlobalConfig();

        public Builder() {

        }

        /**
         * 设置 SDK License url
         */
        public Builder setLivePusherLicenseUrl(String url) {
            mGlobalConfig.mLivePusherLicenseUrl = url;
            return this;
        }

        /**
         * 设置 SDK License key
         */
        public Builder setLivePusherLicenseKey(String key) {
            mGlobalConfig.mLivePusherLicenseKey = key;
            return this;
        }

        /**
         * 创建RTCEngineGlobalConfig
         */
        public RTCEngineGlobalConfig build() {
            return mGlobalConfig;
        }
    }
}
