/*
 * Exposes a ComponentTitleBar as a page view and passes scroll-percent updates straight to it, so
 * the title bar can react to scrolling.
 */
package com.tencent.news.ui.page.component

import android.view.View
import com.tencent.news.page.framework.PageView
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener

open class TitleBarPageView(private var titleBar: ComponentTitleBar) : PageView, ScrollPercentListener {

    override val view: View
        get() = titleBar

    override fun onScrollPercentChange(scrollPercent: Int, basePercent: Float) {
        titleBar.onScrollPercentChange(scrollPercent, basePercent)
    }

}
