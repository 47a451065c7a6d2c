/*
 * Supplies the ids of channels to hide, read once from an RDConfig key and cached; a built-in list
 * of channel ids is used when the remote lookup returns empty.
 */
package com.tencent.news.submenu

import com.tencent.news.config.rdelivery.RDConfig

object ChannelVisibilityRdConfig {
    /**
     * The lookup runs only on the first call, so later remote changes are not picked up by this
     * object.
     */
    private val config = lazy { fetchRemoteChannelIds() }

    @JvmStatic
    fun getHiddenChannelIds(): List<String> {
        return config.value
    }

    private fun fetchRemoteChannelIds(): List<String> {
        return RDConfig
            .getValuesByKey("personalized_close_hide_channel_list", "channelId", true)
            .ifEmpty { listOf("news_news_lehuo", "news_news_jx", "news_video_top", "news_news_jiaju", "news_video_child_long", "news_news_tencentgy") }
    }
}
