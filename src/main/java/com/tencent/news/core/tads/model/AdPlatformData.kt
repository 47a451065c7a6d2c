/*
 * Mutable holder of platform details, compared by value as a data class.
 */
package com.tencent.news.core.tads.model

data class AdPlatformData(
    var qaidInfo: String = "",
    var isRdm: Int = -1,
    var appChannel: String = "",
    var supportQuickJump: Int = -1,
)
