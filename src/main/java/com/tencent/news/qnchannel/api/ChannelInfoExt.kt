package com.tencent.news.qnchannel.api

/**
 * The channel's key, or "" without a channel.
 */
fun channelKeyOf(ci: IChannelInfo?): String {
    return ci?.getChannelKey() ?: ""
}

/**
 * The service path the channel's page requests (extra info "service_path"); null when the channel
 * names none.
 */
fun getServicePath(ci: IChannelInfo?): String? {
    return ci?.getExtraInfo()?.get("service_path")?.takeUnless { it.isBlank() }
}

/**
 * The json of the channel's widget action (extra info "widget_action"); null when there is none.
 */
fun IChannelInfo?.getWidgetActionJson(): String? {
    return this?.getExtraInfo()?.get("widget_action")
}
