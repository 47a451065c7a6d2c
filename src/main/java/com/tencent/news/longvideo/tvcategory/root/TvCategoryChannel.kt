package com.tencent.news.longvideo.tvcategory.root

import com.tencent.news.channelbar.ChannelItem

/**
 * Channel entry for the category bar; it carries no extra data.
 */
class TvCategoryChannel(
    override val channelName: String,
    override val channelKey: String
) : ChannelItem {
    override fun getExtraData(): Any? {
        return null
    }

    override fun getNavTag(): String {
        // Reporting tag shared by every entry of this bar.
        return "em_item_subnav"
    }
}
