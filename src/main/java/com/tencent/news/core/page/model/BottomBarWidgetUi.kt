package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Look of the bottom bar: its preset style.
 */
@Serializable
class BottomBarWidgetUi : IKmmKeep {
    var bar_style: BarStyle? = null
}
