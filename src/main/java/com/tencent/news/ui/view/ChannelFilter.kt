/*
 * When the user has turned personalization off, marks channel models for the limited list request
 * by giving them a limit flag and the cgi "getQQNewsLimitList". filterChannels walks the top-level
 * channels and their second-level channels. removeChannelsOfTypes picks the matching models.
 * shouldHideChannel and containsChannelId exempt channels listed in keepCgiConfig.
 */
package com.tencent.news.ui.view

import com.tencent.news.qnchannel.api.setRequestCgi
import com.tencent.news.channel.manager.ChannelEntryHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.ISubChannels
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.qnchannel.api.setLimitFlag

object ChannelFilter {
    /**
     * 过滤ChannelModel
     */
    @JvmStatic
    fun filterChannels(channels: List<IChannelModel>) {
        // With personalization on, nothing is touched, so every model keeps its current request
        // settings.
        if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) return

        // 一级频道
        removeChannelsOfTypes(channels, listOf(1))

        // 二级频道
        channels.forEach { channelModel ->
            val secondChanelModels = (channelModel as? ISubChannels)?.subChannels
            // A model that isn't ISubChannels, or whose sub-channels are null or empty, is
            // skipped.
            if (secondChanelModels.isNullOrEmpty()) return@forEach

            // Second-level channels also match show type 169, which top-level channels don't.
            removeChannelsOfTypes(
                secondChanelModels,
                listOf(1, 169)
            )
        }
    }

    /**
     * 标记 channelShowType 在 [typesToRemove] 中的频道
     */
    private fun removeChannelsOfTypes(
        originalChannels: List<IChannelModel>,
        typesToRemove: List<Int>
    ) {
        // The passed list is never resized. Only the models that pass all three filters are
        // changed, in place.
        originalChannels
            .filterNot { it.channelKey == "news_news_top" } // 新闻频道不移除
            .filter { typesToRemove.contains(it.channelShowType) }
            .filterNot { shouldHideChannel(it) } // 保活请求的频道不移除
            .forEach { channelModel ->
                channelModel.setLimitFlag(true)
                channelModel.setRequestCgi("getQQNewsLimitList")
            }
    }

    private fun shouldHideChannel(model: IChannelModel): Boolean {
        // A channel visible in the default entry is exempt only if news_local_channel is in the
        // keep config. Otherwise its own key must be there. For example, a hidden channel keyed
        // "x" is exempt only when an entry with channelId "x" exists.
        return if (ChannelEntryHolder.getDefaultEntry().isChannelVisible(model.channelKey)) {
            containsChannelId("news_local_channel")
        } else {
            containsChannelId(model.channelKey)
        }
    }

    // 保活
    private fun containsChannelId(id: String): Boolean {
        // A null config value exempts nothing.
        return keepCgiConfig.value?.any { it.channelId == id } ?: false
    }
}
