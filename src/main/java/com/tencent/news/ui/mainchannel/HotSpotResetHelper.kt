package com.tencent.news.ui.mainchannel

import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import org.json.JSONObject

// 热点精选 Reset 相关帮助方法

private fun getHotModuleUpdateConfig(channelId: String): JSONObject? {
    // Only the news_news_top channel reads the unprefixed key; every other channel shares the
    // common_ config.
    val prefix = if ("news_news_top" == channelId) "" else "common_"
    val config = RDConfig.getData("${prefix}hot_module_update_interval")
    // Only the first object of the config array is used; a missing config or empty array gives
    // null.
    return config?.ˉ()?.optJSONObject(0)
}

// 频道即将进行reset刷新时返回true
private fun resetChannelIfNeeded(channelId: String): Boolean {
    val resetItem = ChannelInfo(channelId)
    val isReset: Boolean = ChannelRefreshHelper.checkResetOnInit(resetItem, null)
    if (isReset) {
        writeDebugLog("频道[$channelId]，并且即将进行reset刷新，不单独拉取热点精选")
    }
    return isReset
}

private fun isLiveStatusChanged(lastItem: Item, currentItem: Item): Boolean {
    val lastLiveInfoItem = lastItem.relateLiveInfos?.firstOrNull()
    val currentLiveInfoItem = currentItem.relateLiveInfos?.firstOrNull()
    // 都为空时，状态没有变化
    if (lastLiveInfoItem == null && currentLiveInfoItem == null) return false
    // live_info 都为空时，返回false
    if (lastLiveInfoItem?.live_info == null && currentLiveInfoItem?.live_info == null) return false

    // live_status 发生变化，返回true
    return lastLiveInfoItem?.live_info?.live_status != currentLiveInfoItem?.live_info?.live_status
}

private fun writeInfoLog(message: String) {
    LogFacade.warnMessage("HotSpotResetHelper", message)
}

private fun writeDebugLog(message: String) {
    LogFacade.error("HotSpotResetHelper", message)
}
