/*
 * Router API that builds a TabIndexResolver for a ThemeableChannelView.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.submenu.ThemeableChannelView

@Api
interface NavCreator {
    fun create(channelView: ThemeableChannelView): TabIndexResolver
}
