package com.tencent.news.core

import com.tencent.news.core.platform.api.AppConfig

/**
 * Feature switches of the shared code, read from the app configuration each time they are asked.
 */
object FeatureSwitches {
    /**
     * Strict download check: a download order also needs a package name and a positive version.
     */
    fun isStrictDownloadCheck(): Boolean = AppConfig.isSwitchOn("ad_strict_download_check")

    /**
     * Whether the running app is the news package (otherwise the info package).
     */
    fun isNewsPackage(): Boolean = AppConfig.getBoolean("is_news_package", true)

    /**
     * Whether ad requests carry the app channel and quick-jump support.
     */
    fun isQuickJumpEnabled(): Boolean = AppConfig.isSwitchOn("ad_quick_jump")
}
