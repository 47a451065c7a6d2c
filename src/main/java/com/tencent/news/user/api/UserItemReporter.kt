package com.tencent.news.user.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 数据item相关操作事件上报回调
 */
@Api
interface UserItemReporter {
    /**
     * item点击事件上报
     */
    fun reportItemClick(itemChannel: String?, position: Int, item: Item)

    /**
     * item曝光事件上报
     */
    fun reportItemExposure(items: List<Item>, itemChannel: String, channel: String, from: Int)
}
