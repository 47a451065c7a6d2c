package com.tencent.news.kkvideo.shortvideo.metrics

/**
 * Steps of opening the vertical video page, in the order they happen; reported by name.
 */
enum class VerticalVideoStartStep {
    CREATE_VIEW,
    NET_BEGIN,
    NET_FINISH,
    VIDEO_LOAD,
    VIDEO_FINISH,
}
