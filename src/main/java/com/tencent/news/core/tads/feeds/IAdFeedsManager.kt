/*
 * Returns the feeds manager registered with AdPlatformRegistry, or else one shared, lazily created
 * DefaultAdFeedsFactory. The registry is asked again on every call.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.platform.AdPlatformRegistry

fun getAdFeedsManager(): AdFeedsNonNullSource {
    return AdPlatformRegistry.getFeedsManager() ?: getDefaultAdFeedsManager()
}

private fun getDefaultAdFeedsManager(): DefaultAdFeedsFactory = defaultAdFeedsManagerLazy.value

private val defaultAdFeedsManagerLazy = lazy { DefaultAdFeedsFactory() }
