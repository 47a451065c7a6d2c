/*
 * Reports the feature as disabled, with level -1, on every call.
 */
package com.tencent.news.framework

public object FeatureGate {
    @JvmStatic
    public fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    public fun getLevel(): Int {
        return -1
    }
}
