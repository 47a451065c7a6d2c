/*
 * Hanging-header scroll consumer whose footer height and extra content height come from callbacks.
 * The callbacks are invoked on every query, so the results follow current values.
 */
package com.tencent.news.ui.page.component

import android.view.View
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer

/**
 * 吸顶滚动处理，内容额外高度可回调更新
 */
open class HangingHeaderScrollConsumer(
    private var pinnedView: View,
    private var pinnedHeaderView: View?,
    private var contentView: View,
    private var footerView: View?,
    private var headerHeightProvider: () -> Int,
    private var extraHeightProvider: () -> Int,
    expanded: Boolean
) : HangingHeaderPageScrollConsumer(
    pinnedView,
    pinnedHeaderView,
    contentView,
    footerView,
    expanded
) {
    /**
     * A positive provider height wins. For example, if the provider returns 0 and the pinned
     * header and footer are 48 and 32 visible, the result is 80.
     */
    override fun getFooterHeight(): Int {
        val headerHeight = headerHeightProvider.invoke()
        if (headerHeight > 0) return headerHeight

        return ViewUtils.getVisibleHeight(pinnedHeaderView) + ViewUtils.getVisibleHeight(footerView)
    }

    override fun getContentHeight(): Int {
        // Adds the extra, for example 1000 + 120 = 1120.
        return super.getContentHeight() + extraHeightProvider.invoke()
    }
}
