package com.tencent.news.actionbutton

/**
 * The scene an action button bar is shown in; ButtonHelper.toButtonScene maps the scene strings
 * of the action bar config onto these, and each button factory names the scene it serves.
 */
enum class ButtonScene {
    COMMON,
    ANY_POST_724,
    TAG_LIST_724,
    CARE_VIDEO,
    VERTICAL_DETAIL,
    HALF_PAGE_BIG,
    HALF_PAGE_SMALL,
    VIDEO_LIST,
    VIDEO_COMPONENT_CELL,
    VIDEO_USER_BAR,
    PICK_LIST,
    STRUCT_PAGE,
    MAJOR_WEIBO_LIST,
    WEIBO_LIST,
    TWITTER_WEIBO_LIST,
    BIG_V_WEIBO_LIST,
    DETAIL_TOP_WEIBO,
    EVENT_DETAIL,
    THING_DETAIL,
    MSG_LIST,
    VIDEO_DETAIL,
    VIDEO_DETAIL_NEW,
    QA_DETAIL,
    QA_USER_CENTER,
    NEWS_DETAIL_COLUMN,
}
