package com.tencent.news.video.cast.model

import com.tencent.news.cast.api.VideoInfo2

/**
 * Makes the stream URL writable and adds an optional source.
 */
interface CastSessionInfo : VideoInfo2 {
    override var streamUrl: String?
    val source: CastSourceInfo?
}
