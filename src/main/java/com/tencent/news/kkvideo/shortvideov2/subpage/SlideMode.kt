package com.tencent.news.kkvideo.shortvideov2.subpage

/**
 * How the second screen of the vertical video page slides. It travels in the page intent as its
 * ordinal ("slide_mode").
 * - NORMAL: the panel anchors at full height, so anchoring and expanding land at the same place.
 * - OVER: the second screen slides over the video, anchored at the ratio the root view reports.
 */
enum class SlideMode {
    NORMAL,
    OVER;

    companion object {
        /** An ordinal that names no mode reads as NORMAL. */
        @JvmStatic
        fun fromValue(value: Int): SlideMode = values().getOrNull(value) ?: NORMAL
    }
}
