package com.tencent.news.kkvideo.shortvideov2.behavior

/**
 * Guides that the care-video page may show; CareGuideDisplayLimit decides which can show together.
 */
enum class CareGuideType {
    BOTTOM_SWIPE,
    BOTTOM_SWIPE_2,
    FULLSCREEN_SWIPE,
    FOCUS,
}
