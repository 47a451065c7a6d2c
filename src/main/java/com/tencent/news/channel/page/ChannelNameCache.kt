package com.tencent.news.channel.page

/**
 * Channel ID 到名称的缓存
 */
object ChannelNameCache {
    /** channelId -> name 映射 */
    val channelNameMap = HashMap<String, String>()
}
