/*
 * Reads the disable_kmm_lock boolean once, on first query, and caches it.
 */
package com.tencent.news.core.platform

import com.tencent.news.core.platform.api.getBoolean

/**
 * lazy's default synchronized mode runs the initializer at most once, so a later change to the
 * setting is not seen by this process.
 */
private val disableKmmLock = lazy {
    getBoolean("disable_kmm_lock")
}

fun isKmmLockDisabled() = disableKmmLock.value
