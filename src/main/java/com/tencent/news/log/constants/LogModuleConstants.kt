package com.tencent.news.log.constants

/**
 * Log tag prefixes of the app's modules: a module's log lines carry its prefix in front of the tag,
 * so one module's logs can be filtered out of the whole.
 */
enum class LogModuleConstants(val modulePrefix: String) {
    CAR_PREFIX("Car_"),
    CHANNEL_724_PREFIX("Channel724_"),
    CHAT_TAG_PREFIX("Chat_"),
    FAVOR_TAG_PREFIX("Favor_"),
    FOCUS_TAG_PREFIX("Focus_"),
    HISTORY_TAG_PREFIX("History_"),
    PUBLISH_TAG_PREFIX("Publish_"),
    PUSH_TAG_PREFIX("Push_"),
    QA_TAG_PREFIX("Qa_"),
    RED_DOT_TAG_PREFIX("RedDot_"),
    REMOTE_CONFIG_PREFIX("RemoteConfig_"),
    SEARCH("Search_"),
    SHARE_TAG_PREFIX("Share_"),
    UNINSTALL_TAG_PREFIX("Uninstall_"),
    USER_TAG_PREFIX("User_"),
    VIDEO_TAG_PREFIX("Video_"),
    VIP_TAG_PREFIX("Vip_"),
    WEATHER_TAG_PREFIX("Weather_"),
}
