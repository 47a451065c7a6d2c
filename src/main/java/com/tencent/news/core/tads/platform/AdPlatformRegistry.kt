package com.tencent.news.core.tads.platform

import com.tencent.news.core.tads.feeds.AdCarAiBridge
import com.tencent.news.core.tads.feeds.AdFeedsEventListener
import com.tencent.news.core.tads.feeds.AdFeedsNonNullSource
import com.tencent.news.core.tads.feeds.IAdAppChecker

/**
 * Where the platform side registers the ad services of the shared code. Each service stays null
 * until it is set; readers fall back to their defaults while it is null.
 */
object AdPlatformRegistry {
    @Volatile
    private var appChecker: IAdAppChecker? = null

    fun setAppChecker(checker: IAdAppChecker?) {
        appChecker = checker
    }

    fun getAppChecker(): IAdAppChecker? = appChecker

    @Volatile
    private var carAiBridge: AdCarAiBridge? = null

    fun setCarAiBridge(bridge: AdCarAiBridge?) {
        carAiBridge = bridge
    }

    fun getCarAiBridge(): AdCarAiBridge? = carAiBridge

    @Volatile
    private var feedsManager: AdFeedsNonNullSource? = null

    fun setFeedsManager(manager: AdFeedsNonNullSource?) {
        feedsManager = manager
    }

    fun getFeedsManager(): AdFeedsNonNullSource? = feedsManager

    @Volatile
    private var report: AdFeedsEventListener? = null

    fun setReport(listener: AdFeedsEventListener?) {
        report = listener
    }

    fun getReport(): AdFeedsEventListener? = report
}
