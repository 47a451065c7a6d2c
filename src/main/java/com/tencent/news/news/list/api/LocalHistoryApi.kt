/*
 * Declares local reading-history operations: pushing history to the server (forced or not),
 * reading a channel's last sync time and checking whether an item is already recorded.
 */
package com.tencent.news.news.list.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LocalHistoryApi {

    /**
     * 客户端与服务器同步历史记录
     *
     * @param force 是否强制同步
     */
    fun syncLocalHistoryToServer(force: Boolean = false)

    /**
     * 上次同步的时间
     */
    fun getLastSyncTime(channelId: String?): Long

    /**
     * 该文章是否已在历史记录中
     */
    fun containsHistoryItem(item: Item?): Boolean
}
