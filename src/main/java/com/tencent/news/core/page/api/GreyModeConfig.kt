package com.tencent.news.core.page.api

/**
 * 灰度模式
 */
interface GreyModeConfig {

    /**
     * 是否启用灰度模式
     */
    fun enableGreyMode(): Boolean
}
