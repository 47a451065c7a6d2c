package com.tencent.news.newsdetail.render.content.nativ.api

/**
 * 详情页原生浮层卡片的种类。type 是与 H5 往来的 floatType 字符串（如 NoAdCard 的 "no_ad"），
 * 浮层复用池与预加载按它区分卡片；id 为 null 的卡片不限定具体位置。
 */
enum class NativeFloatCard(val type: String, val id: String? = null) {
    IMAGE("image"),
    VIDEO("video"),
    VOTE("vote"),
    PARAGRAPH("paragraph"),
    MAP_PIC("map_pic"),
    WEB_CELL("web_cell"),
    LONG_VIDEO_ENTRANCE("long_video_entrance"),
    MID_ARTICLE_AD("mid_article_ad"),
    MID_INSERT_GAME_AD("mid_insert_game_ad"),
    MID_INSERT_FINANCE_AD("mid_insert_finance_ad"),
}
