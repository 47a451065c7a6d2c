/*
 * Writes skin-related messages to the channel log under the "Skin" tag.
 */
package com.tencent.news.barskin

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.mainchannel.NewsChannelLog

object SkinChannelReporter {
    @JvmStatic
    fun reportSkinChannel(channel: String, message: String) {
        // A blank ID falls back to the current channel from NavigationApi's default
        // implementation, and that value may itself be null.
        val id = channel.takeIf { it.isNotBlank() }
            ?: Services.get(NavigationApi::class.java, "_default_impl_", null)
                ?.currentChannel
        NewsChannelLog.logFormatted(id, "Skin", message)
    }
}
