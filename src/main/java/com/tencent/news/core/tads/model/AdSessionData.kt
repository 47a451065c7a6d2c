package com.tencent.news.core.tads.model

/**
 * 会话相关参数
 */
data class AdSessionData(
    var sessionAppStayTime: Long,
    var sessionRefreshCount: Int,
    var sessionAdRealExpCount: Int,
    var sessionContentExpCount: Int
)
