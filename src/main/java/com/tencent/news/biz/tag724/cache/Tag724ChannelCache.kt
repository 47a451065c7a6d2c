package com.tencent.news.biz.tag724.cache

import com.tencent.news.model.pojo.Item

/**
 * Read-only view of a 724 channel list, so callers see the list without the full cache.
 */
interface Tag724ChannelCache {
    /** 是否在加载中 */
    fun isLoading(): Boolean

    /** 刷新数据 */
    fun refresh()

    /** 获取列表元素 */
    val items: List<Item>

    /** 获取 channel key */
    fun getChannelKey5(): String
}
