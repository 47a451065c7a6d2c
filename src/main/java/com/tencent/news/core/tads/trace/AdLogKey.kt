/*
 * Holds the log tag strings, each prefixed "NewsAd/", that ad loggers pass as their tag; the
 * annotation is kept at runtime and marks String parameters meant to take one of these constants.
 */
package com.tencent.news.core.tads.trace

/**
 * 广告日志 Tag 常量
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AdLogKey {
    /**
     * Marking a parameter adds no check, so any String still compiles there.
     */
    companion object {
        /** 信息流广告 */
        const val FEEDS = "NewsAd/Feeds"

        /** 开屏广告 */
        const val SPLASH = "NewsAd/Splash"

        /** 视频广告 */
        const val VIDEO = "NewsAd/Video"

        const val GAME = "NewsAd/Game"

        const val OLYMPIC = "NewsAd/Olympic"

        const val ONE_SHOT = "NewsAd/OneShot"

        const val PING = "NewsAd/Ping"

        const val DYNAMIC = "NewsAd/Dynamic"

        const val AI = "NewsAd/AI"

        const val APK = "NewsAd/Apk"

        const val DETAIL = "NewsAd/Detail"

        const val JSON = "NewsAd/Json"

        const val SESSION = "NewsAd/Session"

        const val BROKEN = "NewsAd/Broken"
    }
}
