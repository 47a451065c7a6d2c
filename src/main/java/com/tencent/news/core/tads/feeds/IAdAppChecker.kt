package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.platform.AdPlatformRegistry

/**
 * Checks, done by the platform, whether an ad can hand over to an app: the policy switch and the
 * scheme/package match of [AdFeedsPolicy], plus scheme and link checks.
 */
interface IAdAppChecker : AdFeedsPolicy {
    /**
     * Whether the scheme (for the package, which may be empty) can be opened on this device.
     */
    fun checkScheme(scheme: String?, pkg: String?): Boolean

    /**
     * Whether the deep link url (for the package, which may be empty) can be opened.
     */
    fun isValid(url: String?, pkg: String?): Boolean

    /**
     * Whether a WeChat link can be opened.
     */
    fun check(): Boolean
}

fun getAdAppChecker(): IAdAppChecker {
    // The registry is asked on every call, so a later registration takes effect; the no-op
    // fallback is one shared instance.
    return AdPlatformRegistry.getAppChecker() ?: getDefaultAdAppChecker()
}

/**
 * Without a registered checker nothing can be opened.
 */
private class NoOpAdAppChecker : NoOpAdFilter(), IAdAppChecker {
    override fun checkScheme(scheme: String?, pkg: String?): Boolean = false

    override fun isValid(url: String?, pkg: String?): Boolean = false

    override fun check(): Boolean = false
}

private fun getDefaultAdAppChecker(): IAdAppChecker = defaultAdAppCheckerLazy.value

private val defaultAdAppCheckerLazy = lazy { NoOpAdAppChecker() }
