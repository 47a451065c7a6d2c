package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Day-mode settings of a page skin: bar_icon_show_type 1 shows the bar icon over the bar
 * background.
 */
@Serializable
data class PageSkinDay(
    val bar_icon_show_type: Int = 0,
) : IKmmKeep
