/*
 * Holds one process-wide Int, starting at 0, which any caller can read or overwrite through static
 * accessors.
 */
package com.tencent.news.widget

/**
 * 全局共享的整型值
 */
object SharedIntHolder {
    private var sharedValue: Int = 0

    /**
     * 当前值
     */
    @JvmStatic
    fun getSharedValue(): Int =
        sharedValue

    /**
     * 设置 [sharedValue]
     */
    @JvmStatic
    fun setSharedValue(value: Int) {
        sharedValue = value
    }
}
