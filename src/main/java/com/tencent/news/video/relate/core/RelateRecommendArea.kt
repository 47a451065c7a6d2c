package com.tencent.news.video.relate.core

/**
 * Where on a video page a relate-recommend card is shown; each area has its own group of
 * recommenders (getGroupForArea) and its own card layouts.
 */
enum class RelateRecommendArea {
    NORMAL,

    /** 视频卡片底部 */
    CARD_BOTTOM,

    /** 评论区顶部 */
    COMMENT_TOP,

    /** 页面底部 */
    PAGE_BOTTOM,
}
