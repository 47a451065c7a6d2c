package com.tencent.news.kkvideo.detail.recommend

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 点播文章页推荐逻辑工厂
 */
@Api
interface RecommendLogicFactory {
    /**
     * 创建推荐逻辑
     */
    fun createRecommendLogic(
        item: Item?,
        channel: String,
        source: String
    ): RecommendLogic
}
