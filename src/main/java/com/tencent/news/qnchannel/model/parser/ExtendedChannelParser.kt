/*
 * Parser for provider type "1" that reads the extended tab sets. While isCityChannelEnabled() is
 * true, it sends user channels, channel lookup, storage and remote-channel handling to the channel
 * service instead of ChannelDataParser. The switch is read on every call, and tab ids are
 * rewritten by TabIdMapper.toExtTabId before they reach the base class.
 */
package com.tencent.news.qnchannel.model.parser

import androidx.annotation.WorkerThread
import com.tencent.news.qnchannel.isCityChannelEnabled
import com.tencent.news.qnchannel.api.ChannelConfig2
import com.tencent.news.qnchannel.api.ChannelGroup
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnchannel.api.ChannelPrefs
import com.tencent.news.qnchannel.api.ChannelRouterApi
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.model.TabIdMapper
import com.tencent.news.qnchannel.model.defaultconfig.DefaultExtChannelConfig
import com.tencent.news.qnchannel.persistence.UserChannelsExtStore
import com.tencent.news.qnrouter.service.Services

/**
 * **Description:**
 * 和QnChannel模块耦合的一些方法下放于此
 */
internal class ExtendedChannelParser(manager: ChannelManager) : ChannelDataParser(
    manager,
    UserChannelsExtStore()
) {

    /**
     * With the switch on, the list comes from the channel service's controller instead of the base
     * implementation.
     */
    override fun getUserChannels(): List<String>? {
        return if (isCityChannelEnabled()) {
            com.tencent.news.qnchannel.getChannelService().getChannelController().userChannels
        } else super.getUserChannels()
    }

    /**
     * 查找指定[channelId]的频道，开关打开时在 tab_ext1 中查找
     */
    override fun findChannel(channelId: String?): IChannelInfo? {
        // A null channelId becomes "", and the call goes through the findChannelInTab override
        // below, so "tab_ext1" is also passed through TabIdMapper.toExtTabId.
        return if (isCityChannelEnabled()) {
            findChannelInTab("tab_ext1", channelId ?: "")
        } else super.findChannel(channelId)
    }

    /**
     * With the switch on, the router service's channel controller is returned as the storage.
     */
    override fun getStorage(): ChannelPrefs {
        if (isCityChannelEnabled()) {
            return Services.call(ChannelRouterApi::class.java).getChannelController()
        }
        return super.getStorage()
    }

    /**
     * Every tab id is converted with TabIdMapper.toExtTabId before the base lookup.
     */
    override fun getTabInfo(tabId: String): ChannelGroup? {
        return super.getTabInfo(TabIdMapper.toExtTabId(tabId))
    }

    override fun findChannelInTab(tabId: String, channelId: String): IChannelInfo? {
        return super.findChannelInTab(TabIdMapper.toExtTabId(tabId), channelId)
    }

    @WorkerThread
    @Synchronized
    override fun loadData(refresh: Boolean, config: ChannelConfig2) {
        parseChannelSet(config, "tab_ext1")
        parseChannelSet(config, "city_channels")
        parseChannelSet(config, "tab_ext2")
        parseChannelSet(config, "tab_ext3")
        parseChannelSet(config, "tab_ext4")
        parseChannelSet(config, "tab_ext5")
        parseChannelSet(config, "left_ext")
        parseChannelSet(config, "left_top_ext")
        parseChannelSet(config, "right_top1_ext")
        parseChannelSet(config, "right_top2_ext")
        saveConfig(config)
        saveChannelConfig(config)
        // Only a refresh applies remote channels and saves the recommended city, while
        // syncUserChannels and the last two saves run either way.
        if (refresh) {
            applyRemoteChannels(config)
            saveRecommendCity(config)
        }
        syncUserChannels()
        saveRemoteConfig(config)
        saveChannelSet(config)
    }

    override fun getUpdateSource(): ChannelConfig2 = DefaultExtChannelConfig.instance

    /**
     * 判断该 tab 是否可用：不在 [ChannelTabId.getAllTabIds] 中时返回 true
     */
    override fun isTabEnabled(tabId: String): Boolean {
        // Unlike getTabInfo, the id is checked as given and is not mapped by TabIdMapper.
        return !ChannelTabId.allTabIds.contains(tabId)
    }

    /**
     * With the switch on, the config goes to the channel service's addListener instead of the base
     * handling.
     */
    override fun applyRemoteChannels(config: ChannelConfig2) {
        if (isCityChannelEnabled()) {
            com.tencent.news.qnchannel.getChannelService().addListener(config)
        } else {
            super.applyRemoteChannels(config)
        }
    }

    override fun getTabIds(): List<String>? = null
}
