package com.tencent.news.video.cast.model

/**
 * Source identity with a flag saying whether it is enabled.
 */
class CastSourceInfo(
    val sourceId: String,
    val isEnabled: Boolean,
)
