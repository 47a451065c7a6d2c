package com.tencent.news.kkvideo.shortvideo

/**
 * How a vertical video page's data came in: the first load, a refresh, an inserted item or the
 * floating page's list.
 */
enum class VerticalVideoDataScene {
    NORMAL,
    REFRESH,
    INSERT,
    FLOAT_PAGE,
}
