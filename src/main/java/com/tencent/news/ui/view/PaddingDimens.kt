package com.tencent.news.ui.view

import com.tencent.news.R
import com.tencent.news.utils.view.DimenUtils

/**
 * Sizes of the hot-trace section divider (HotTraceSectionView): the first section's divider takes
 * the top padding, the second one's the bottom padding, in pixels.
 */
object PaddingDimens {
    @JvmStatic
    fun getTopPadding(): Int = DimenUtils.getDimensionPixelSize(R.dimen.hot_trace_divider_top_padding)

    @JvmStatic
    fun getBottomPadding(): Int = DimenUtils.getDimensionPixelSize(R.dimen.hot_trace_divider_bottom_padding)
}
