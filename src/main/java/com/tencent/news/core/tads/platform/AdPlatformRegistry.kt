package com.tencent.news.core.tads.platform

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
}
