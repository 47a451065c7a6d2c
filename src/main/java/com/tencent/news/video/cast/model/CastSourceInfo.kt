package com.tencent.news.video.cast.model

/**
 * Source identity with a flag saying whether it is enabled; a page that starts a cast also gives
 * the video's picture address and whether it is a vertical video.
 */
class CastSourceInfo @JvmOverloads constructor(
    val sourceId: String = "",
    val isEnabled: Boolean = true,
    val sourceUrl: String? = null,
    val isVertical: Boolean = false,
)
