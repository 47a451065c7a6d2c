/*
 * Implements JumpApi as a router service by forwarding each call. Bundles come from
 * RouterBundleHelper, tab indexes from ItemQueryTypeMap, and the two setters write
 * ChannelNavigator fields that any caller shares.
 */
package com.tencent.news.newslist

import android.os.Bundle
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.cache.item.ItemQueryTypeMap
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.JumpApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.utils.RouterBundleHelper

@Service(
    service = JumpApi::class
)
class NewsListServiceImpl : JumpApi {

    override fun createJumpBundle(item: Item, channel: String, isRealChannel: Boolean, url: String?, hasFocusBar: Int): Bundle? {
        return RouterBundleHelper.buildJumpBundle(item, channel, isRealChannel, url, hasFocusBar)
    }

    override fun getTabIndex(channel: String): Int {
        // A channel absent from the map gets index 0.
        return ItemQueryTypeMap.queryTypeMap[channel] ?: 0
    }

    override fun clearJumpTarget(from: String) {
        ChannelNavigator.jumpMethod = from
    }

    override fun setJumpTarget(from: String) {
        ChannelNavigator.origin = from
    }
}
