package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Look of the title bar: whether its icons are dark.
 */
@Serializable
class CommonTitleBarWidgetUi : IKmmKeep {
    @SerialName("bar_icon_dark")
    var isBarIconDark: Boolean = false
}
