package com.tencent.news.basebiz

/**
 * The keys under which a page keeps shared objects in its DataRepository, so that the parts of
 * the page (players, mini bars, popups, share) can find each other.
 */
enum class DataKey {
    AD_INVEST_BANNER,
    AD_VIDEO_TOP_MARGIN,
    AD_WEB_DOWNLOAD_CONTROLLER,
    AUDIO_MINI_BAR,
    FLOAT_BACK_BTN,
    HOT_EVENT,
    NOT_SHOW_AUDIO_MINI_BAR,
    OLYMPIC_POP_VIEW,
    PENDING_PIP,
    POPUP_MANAGER,
    SHARE_INFO,
    TEXT_ARTICLE_ID,
    TIME_LINE,
    TV_REF_SOURCE,
    VIDEO_PLAY_LIST_LOGIC,
    VIDEO_PLAY_LOGIC,
    VOTE_INFO,
}
