package com.tencent.news.biz.tagselect.channelbar

import com.tencent.news.channelbar.ChannelItem

/**
 * Tab item for the sub navigation bar; it carries no extra data.
 */
class SubNavChannel(private val channelName: String, private val channelKey: String) : ChannelItem {
    override fun getChannelKey(): String {
        return channelKey
    }

    override fun getChannelName(): String {
        return channelName
    }

    override fun getExtraData(): Any? {
        return null
    }

    /**
     * Every tab reports under the same element id.
     */
    override fun getNavTag(): String {
        return "em_item_subnav"
    }
}
