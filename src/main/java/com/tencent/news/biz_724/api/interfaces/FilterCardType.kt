package com.tencent.news.biz_724.api.interfaces

/**
 * 筛选卡片类型：早报、晚报详情顶部的筛选卡片
 */
enum class FilterCardType {
    DETAIL_TOP,
    DETAIL_TOP_EVENING,
}
