/*
 * Wraps the registered report in a new DelegatingAdFeedsCallback on each call. With none
 * registered, it returns one shared, lazily created EmptyAdFeedsCallback.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.platform.AdPlatformRegistry

fun getAdReport(): AdFeedsEventListener {
    return AdPlatformRegistry.getReport()
        ?.let { DelegatingAdFeedsCallback(it) }
        ?: getDefaultAdReport()
}

private fun getDefaultAdReport(): EmptyAdFeedsCallback = defaultAdReportLazy.value

private val defaultAdReportLazy = lazy { EmptyAdFeedsCallback() }
