package com.tencent.news.kkvideo.shortvideo

/**
 * The page a vertical video page was opened in.
 */
enum class VerticalVideoPageScene {
    TAB2,
    DETAIL,
    HOT_RANK,
    COLUMN,
    COLLECTION,
}
