package com.tencent.news.tad.business.ui.danmu

/**
 * Where the ad danmaku runs: across a stream item, with or without the conversion style.
 */
enum class AdDanMuType {
    StreamHorizontal,
    StreamHorizontalWithConversion,
}
