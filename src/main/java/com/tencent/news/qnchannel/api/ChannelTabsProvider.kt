/*
 * Supplies a list of tab channel infos and a default tab; either may be null.
 */
package com.tencent.news.qnchannel.api

interface ChannelTabsProvider {

    val tabList: List<IChannelInfo>?

    val defaultTab: String?
}
