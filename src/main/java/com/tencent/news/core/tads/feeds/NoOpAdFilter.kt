/*
 * Ad feeds policy that is never enabled and matches no key for any input.
 */
package com.tencent.news.core.tads.feeds

/**
 * 默认空实现：恒返 false。
 */
open class NoOpAdFilter : AdFeedsPolicy {
    override fun isEnabled(): Boolean = false

    @Suppress("UNUSED_PARAMETER")
    override fun matchesKey(key: String?, target: String?): Boolean = false
}
