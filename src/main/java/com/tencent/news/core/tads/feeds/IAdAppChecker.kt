package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.platform.AdPlatformRegistry

fun getAdAppChecker(): AdFeedsPolicy {
    // The registry is asked on every call, so a later registration takes effect; the no-op
    // fallback is one shared instance.
    return AdPlatformRegistry.getAppChecker() ?: getDefaultAdAppChecker()
}

private fun getDefaultAdAppChecker(): NoOpAdFilter = defaultAdAppCheckerLazy.value

private val defaultAdAppCheckerLazy = lazy { NoOpAdFilter() }
