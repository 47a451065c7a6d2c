/*
 * Reports whether editor's-pick sort mode is on by asking a LocalFeatureApi service on each call,
 * and supplies the list-end prompt.
 */
package com.tencent.news.ui.controller

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.news.list.api.LocalFeatureApi
import com.tencent.news.qnrouter.service.Services

/** 列表没有更多内容时的提示文案，可远程配置 */
private val listNoMorePrompt by lazy {
    // Fetched once on first use, then cached.
    RDConfig.getString("list_no_more_prompt", "今日主编精选已看完，开启「个性化推荐」服务")
}

private val topSortMode: Boolean
    get() {
        require(LocalFeatureApi::class.java.isInterface) { "receiver must be interface" }
        // No registered service means false.
        return Services.get(LocalFeatureApi::class.java, "_default_impl_", null)?.isVisible() ?: false
    }

/**
 * 是否是首页的主编精选频道
 */
fun isTopSortMode(): Boolean = topSortMode

fun getNoMorePrompt(): String = listNoMorePrompt
