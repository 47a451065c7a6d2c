/*
 * Reads ClientExpHelper's progress-adjust new-style flag once and serves the cached value
 * afterward.
 */
@file:JvmName("FeatureFlagHolder")

package com.tencent.news.video

import com.tencent.news.extension.isTrue
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * Null until the first read; once set it is never cleared.
 */
private var enabledCache: Boolean? = null

fun isFeatureEnabled(): Boolean {
    if (enabledCache == null) {
        enabledCache = ClientExpHelper.isVideoProgressAdjustNewStyleEnabled()
    }
    return enabledCache.isTrue()
}
