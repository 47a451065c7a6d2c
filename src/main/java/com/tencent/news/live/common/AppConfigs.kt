/*
 * Holds two prebuilt AppConfig sets and hands out one of them, fixed at compile time by the
 * APP_CONFIG reference, through a single static getter.
 */
package com.tencent.news.live.common

object AppConfigs {
    private val NEWS_APP_CONFIG = AppConfig(
        appId = "YOUR_NEWS_APP_ID",
        appKey = "YOUR_NEWS_APP_KEY",
        clientType = 16562,
        wnsAppId = 1000672,
        qqAppId = "YOUR_NEWS_QQ_APP_ID",
        wxAppId = "YOUR_NEWS_WX_APP_ID",
        phoneAppId = "YOUR_PHONE_APP_ID",
        source = "tencentnews",
        rtcAppId = 1400515539,
        tCloudIdDebug = "YOUR_NEWS_TCLOUD_ID_DEBUG",
        tCloudLiceDebug = "YOUR_NEWS_TCLOUD_LICENSE_DEBUG",
        tCloudIdRelease = "YOUR_NEWS_TCLOUD_ID_RELEASE",
        tCloudLiceRelease = "YOUR_NEWS_TCLOUD_LICENSE_RELEASE",
        tpplayerPlatform = 20303,
        lightSDKAppId = "YOUR_LIGHT_SDK_APP_ID",
        lightSDKEntity = "news_main",
        lightSDKLicensePath = "license.20220222115240.lic",
    )

    /**
     * Differs from the news set in ids, clientType, wnsAppId, source, rtcAppId and
     * tpplayerPlatform, but shares the light SDK entity and license path.
     */
    private val DEMO_APP_CONFIG = AppConfig(
        appId = "YOUR_DEMO_APP_ID",
        appKey = "YOUR_DEMO_APP_KEY",
        clientType = 16082,
        wnsAppId = 1000354,
        qqAppId = "YOUR_DEMO_QQ_APP_ID",
        wxAppId = "YOUR_DEMO_WX_APP_ID",
        phoneAppId = "YOUR_PHONE_APP_ID",
        source = "demo",
        rtcAppId = 1400524904,
        tCloudIdDebug = "YOUR_DEMO_TCLOUD_ID_DEBUG",
        tCloudLiceDebug = "YOUR_DEMO_TCLOUD_LICENSE_DEBUG",
        tCloudIdRelease = "YOUR_DEMO_TCLOUD_ID_RELEASE",
        tCloudLiceRelease = "YOUR_DEMO_TCLOUD_LICENSE_RELEASE",
        tpplayerPlatform = 6900303,
        lightSDKAppId = "YOUR_LIGHT_SDK_APP_ID",
        lightSDKEntity = "news_main",
        lightSDKLicensePath = "license.20220222115240.lic",
    )

    /**
     * Pointing this at DEMO_APP_CONFIG switches every caller to the demo set.
     */
    private val APP_CONFIG = NEWS_APP_CONFIG

    @JvmStatic
    fun getAppConfig(): AppConfig {
        return APP_CONFIG
    }
}
