package com.tencent.news.redirect

/**
 * Where a jump from outside the app (a scheme, an app link, a push) lands; it rides along the
 * route request as "news_jump_target" and is reported by name when the launch is counted.
 */
enum class NewsJumpTarget {
    NEWS_DETAIL,
    CHANNEL,
    CP,
    GUEST,
    GUEST_EDIT,
    TOPIC,
    PLUGIN,
    MSAPPLET,
    HOUR_24,
    RESTORE,
    SEARCH_HOT,
    SEARCH_HOT_DETAIL,
    NEWS_SEARCH,
    FOCUS_CATAGORY,
    DAILY_HOT_PAGE,
    REPLY_CONTENT_LIST,
    HIPPY_PAGE,
    ACTIVITY_PAGE,
    DOWNLOAD_APK,
    NEWS_GAME_RECOMMEND,
    PAGE_JUMP_TYPE,
    QQREADER,
    REDPACEKT,
    SIGNIN,
    FAILED_CANCEL,
}
