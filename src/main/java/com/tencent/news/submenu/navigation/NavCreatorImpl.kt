/*
 * Router-registered NavCreator that returns a new ChannelListManager wrapping the channel view on
 * each call.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ThemeableChannelView

@Service
class NavCreatorImpl: NavCreator {
    override fun create(channelView: ThemeableChannelView): TabIndexResolver {
        return ChannelListManager(channelView)
    }
}
