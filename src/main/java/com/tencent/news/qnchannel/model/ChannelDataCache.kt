/*
 * Holds, in memory, channel groups keyed by tab id and channel infos keyed first by tab id and
 * then by channel key. Each read and write first rejects tab ids that ChannelUtils.isBlank reports
 * as blank. removeChannelTab clears a tab from both maps together. putChannelTab and
 * putChannelInfo fill the two maps independently of each other.
 */
package com.tencent.news.qnchannel.model

import com.tencent.news.qnchannel.ChannelServiceLoader
import com.tencent.news.qnchannel.api.ChannelGroup
import com.tencent.news.qnchannel.api.ChannelLogger
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.IChannelInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Maps are concurrent, and the per-tab inner maps are synchronized HashMaps.
 */
class ChannelDataCache {

    /**
     * Maps a tab id to that tab's channel group; putChannelTab writes it and removeChannelTab
     * clears it.
     */
    @JvmField
    var tabDataMap: MutableMap<String, ChannelGroup?> = ConcurrentHashMap()
    /**
     * Maps a tab id to an inner map from channel key to channel info; putChannelInfo creates the
     * inner maps on first use.
     */
    @JvmField
    var channelInfoMap: MutableMap<String, MutableMap<String, IChannelInfo?>> = ConcurrentHashMap()

    fun removeChannelTab(@ChannelTabId tabName: String?) {
        if (ChannelUtils.isBlank(tabName)) {
            return
        }
        if (tabName != null) {
            tabDataMap.remove(tabName)
            channelInfoMap.remove(tabName)
        }
    }

    fun containsChannel(@ChannelTabId tabId: String?, channelId: String?): Boolean {
        // True only when both ids pass the blank check and the tab's inner map holds info for that
        // channel.
        return getChannelInfo(tabId, channelId) != null
    }

    fun getChannelTab(@ChannelTabId tabId: String?): ChannelGroup? {
        if (ChannelUtils.isBlank(tabId)) return null
        return tabId?.let { tabDataMap[it] }
    }

    fun getChannelInfo(@ChannelTabId tabId: String?, channelId: String?): IChannelInfo? {
        // Returns null when either id is blank or when no info has yet been stored for the tab.
        return if (ChannelUtils.isBlank(tabId) || ChannelUtils.isBlank(channelId)) null
        else channelInfoMap[tabId]?.get(channelId)
    }

    fun putChannelTab(@ChannelTabId tabId: String?, newChannelTab: ChannelGroup?) {
        if (ChannelUtils.isBlank(tabId)) {
            return
        }
        if (tabId != null) {
            tabDataMap[tabId] = newChannelTab
        }
    }

    fun putChannelInfo(@ChannelTabId tabId: String?, channelInfo: IChannelInfo?) {
        // A blank tab id or null info is logged at debug level and dropped, and neither map
        // changes.
        if (ChannelUtils.isBlank(tabId) || channelInfo == null) {
            ChannelServiceLoader.withLogger { logChannelInfo(tabId, channelInfo, it) }
            return
        }
        if (tabId != null) {
            // The tab's map is created under a lock so threads adding its first channels share one map.
            val tabMap = synchronized(channelInfoMap) {
                channelInfoMap.getOrPut(tabId) { Collections.synchronizedMap(HashMap<String, IChannelInfo?>()) }
            }
            // Entries are keyed by getChannelKey, so a later info with the same key replaces the
            // earlier one.
            tabMap[channelInfo.getChannelKey()] = channelInfo
        }
    }

    companion object {
        private fun logChannelInfo(tabId: String?, channelInfo: IChannelInfo?, logger: ChannelLogger) {
            logger.logDebug("ChannelDataMap", "tabId[$tabId], info:{$channelInfo}")
        }
    }
}
