/*
 * Parameters for IRTCEngine.initEngine, built through the nested Builder: an SDK app ID that
 * defaults to 0 and an engine type that defaults to 1.
 */
package com.tencent.rtcengine.api;

public class RTCEngineParams {

    private int mSdkAppID = 0;
    // 引擎类型
    private int mEngineType = 1;

    private RTCEngineParams() {

    }

    /**
     * 获取当前引擎类型
     *
     * @return 引擎类型
     */
    public int getEngineType() {
        return mEngineType;
    }

    /**
     * 获取SDK的AppID
     *
     * @return SDK的APPID
     */
    public int getSdkAppID() {
        return mSdkAppID;
    }


    public static class Builder {

        /**
         * build() hands out this same object, so later setter calls modify params already built,
         * while each new Builder starts again from the defaults.
         */
        private RTCEngineParams mInitParam = new RTCEngineParams();

        public Builder() {

        }

        /**
         * 设置引擎类型
         *
         * @param engineType 引擎类型
         */
        public Builder setEngineType(int engineType) {
            mInitParam.mEngineType = engineType;
            return this;
        }

        /**
         * 设置SDK的AppID
         *
         * @param sdkappID SDK的AppID
         */
        public Builder setSdkAppID(int sdkappID) {
            mInitParam.mSdkAppID = sdkappID;
            return this;
        }

        /**
         * 创建RTCEngineParams
         */
        public RTCEngineParams build() {
            return mInitParam;
        }
    }

}
