/*
 * Carries one sub-list's load outcome for a global page: flags, news items, an untyped payload and
 * its query type.
 */
package com.tencent.news.page.framework.presentation

import androidx.annotation.Keep
import com.tencent.news.model.pojo.Item

/**
 * All defaults describe a failed, empty result with queryType -1.
 */
@Keep
data class GlobalPageSubListLatestData(
    /**
     * 本类型数据是否加载成功
     */
    val success: Boolean = false,
    /**
     * 本类型数据是否可以立即获取到
     */
    val immediateResult: Boolean = false,
    /**
     * 最新闻列表频道新闻
     */
    val newsList: List<Item> = emptyList(),
    /**
     * 最新闻列表频道推荐
     */
    val data: Any? = null,
    /**
     * 最新闻列表频道类型
     */
    val queryType: Int = -1,
)
