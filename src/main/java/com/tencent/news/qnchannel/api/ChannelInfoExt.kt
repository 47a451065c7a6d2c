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

/**
 * The cgi the channel's list is requested from (extra info "request_cgi"); null when the channel
 * names none.
 */
fun IChannelInfo?.getChannelRequestCgi(): String? {
    return this?.getExtraInfo()?.get("request_cgi")
}

/**
 * Whether the channel info forbids the struct page cache for the channel (extra info
 * "forbid_struct" = "1").
 */
fun IChannelInfo?.isFlag170Channel(): Boolean {
    return this?.getExtraInfo()?.get("forbid_struct") == "1"
}

/**
 * The skin package the channel asks for (extra info "skin_package"); null when it names none.
 */
fun IChannelInfo?.getSkinPackage(): String? {
    return this?.getExtraInfo()?.get("skin_package")
}

/**
 * Whether the channel is an event channel (extra info "is_event_channel" = "1").
 */
fun IChannelInfo?.isEventChannelInfo(): Boolean {
    return this?.getExtraInfo()?.get("is_event_channel") == "1"
}

/**
 * The key the channel's page data is stored under instead of its own (extra info "override_key").
 */
fun IChannelInfo?.getOverrideKey(): String? {
    return this?.getExtraInfo()?.get("override_key")
}

/**
 * Whether the channel stays pinned before the others (extra info "pinned" = "1").
 */
fun IChannelInfo?.isPinned(): Boolean {
    return this?.getExtraInfo()?.get("pinned") == "1"
}
