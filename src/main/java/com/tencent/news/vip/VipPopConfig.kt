package com.tencent.news.vip

/**
 * Text shown by a VIP pop dialog.
 */
interface VipPopConfig {
    val title: String
    val msg: String
    fun getButtonText(): String
    fun getPositiveText(): String
    fun getNegativeText(): String
}
