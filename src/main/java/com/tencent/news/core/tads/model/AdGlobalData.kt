package com.tencent.news.core.tads.model

/**
 * 全局请求信息：请求的广告类型。
 */
data class AdGlobalData(
    var adtype: Int = 0,
)
