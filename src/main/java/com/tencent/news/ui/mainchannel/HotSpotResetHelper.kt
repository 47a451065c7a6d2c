/*
 * Helpers for the hot-spot module: reading its remote update-interval config per channel, checking
 * whether a channel is about to do a reset refresh, and comparing live status between two items.
 * The reset check logs through the shared log helpers.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import org.json.JSONObject

// 热点精选 Reset 相关帮助方法
object HotSpotResetHelper {

    /**
     * The top channel reads the unprefixed key and every other channel reads the "common_" one.
     * Only the first object of the config's JSON array is returned. The result is null if the
     * config, the array or that element is missing.
     */
    fun getHotSpotConfig(channelId: String): JSONObject? {
        val prefix = if ("news_news_top" == channelId) "" else "common_"
        val config = RDConfig.getData("${prefix}hot_module_update_interval")
        return config?.getJSONArrayValue()?.optJSONObject(0)
    }

    // 频道即将进行reset刷新时返回true
    fun isResetNeeded(channelId: String): Boolean {
        // Wraps the bare id in a ChannelInfo so ChannelRefreshHelper can be asked, with a null
        // second argument, whether init will reset.
        val resetItem = ChannelInfo(channelId)
        val isReset: Boolean = ChannelRefreshHelper.checkResetOnInit(resetItem, null)
        if (isReset) {
            logDebug("频道[$channelId]，并且即将进行reset刷新，不单独拉取热点精选")
        }
        return isReset
    }

    /**
     * Compares only the first related live info of each item. For example, statuses 1 and 2 give
     * true, while both infos absent or both live_info absent give false.
     */
    fun isLiveStatusChanged(lastItem: Item, currentItem: Item): Boolean {
        val lastLiveInfoItem = lastItem.relateLiveInfos?.firstOrNull()
        val currentLiveInfoItem = currentItem.relateLiveInfos?.firstOrNull()
        // 都为空时，状态没有变化
        if (lastLiveInfoItem == null && currentLiveInfoItem == null) return false
        // live_info 都为空时，返回false
        if (lastLiveInfoItem?.live_info == null && currentLiveInfoItem?.live_info == null) return false

        // live_status 发生变化，返回true
        return lastLiveInfoItem?.live_info?.live_status != currentLiveInfoItem?.live_info?.live_status
    }

    fun logInfo(message: String) {
        LogFacade.warnMessage("HotSpotResetHelper", message)
    }

    fun logDebug(message: String) {
        LogFacade.error("HotSpotResetHelper", message)
    }
}
