/*
 * Global mutable switch, true by default, readable from Java as a field or a method.
 */
package com.tencent.news.utils.sp

/**
 * SP 行为开关, 默认开启.
 */
object SpFeatureFlag {
    @JvmField
    var fallback: Boolean = true

    @JvmStatic
    fun isFallback(): Boolean {
        return fallback
    }
}
