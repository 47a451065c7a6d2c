package com.tencent.news.video.view.adjuster

/**
 * What a vertical drag on the player adjusts.
 */
enum class AdjusterType {
    VOLUME,
    BRIGHTNESS,
}
