/*
 * Acts as a gate: a callback runs only for a fixed set of share data types.
 */
package com.tencent.news.share

import rx.functions.Action0

/**
 * 仅对指定的分享类型执行 next，并返回是否已执行
 */
object ShareActionGate {
    @JvmStatic
    fun callIfSupported(dataType: Int, next: Action0): Boolean {
        // Sixteen types pass, and their order is irrelevant; for example, type 2 returns false
        // without running next.
        val supported: Boolean = when (dataType) {
            0,
            1,
            3,
            4,
            5,
            15,
            20,
            70,
            23,
            24,
            25,
            26,
            50,
            51,
            52,
            53 -> true

            else -> false
        }
        if (supported) {
            // next runs synchronously, before true is returned.
            next.call()
            return true
        }
        return false
    }
}
