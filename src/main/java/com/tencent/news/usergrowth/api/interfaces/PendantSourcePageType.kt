package com.tencent.news.usergrowth.api.interfaces

/**
 * Page a pendant is shown on; [rdConfigKey] names the remote config that holds the page's pendants.
 */
enum class PendantSourcePageType(val rdConfigKey: String?) {
    CHANNEL_PAGE("common_pendant_config_channel"),
    NEWS_DETAIL("common_pendant_config_news_detail"),
    VIDEO_DETAIL("common_pendant_config_video_detail"),
    THING_PAGE("common_pendant_config_thing"),
}
