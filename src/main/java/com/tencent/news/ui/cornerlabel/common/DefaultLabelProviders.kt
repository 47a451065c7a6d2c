package com.tencent.news.ui.cornerlabel.common

/**
 * 角标组合
 */
val providers: Array<CornerLabelProvider> = arrayOf(
    liveStateProvider,
     durationProvider,
    commentCountProvider
)
