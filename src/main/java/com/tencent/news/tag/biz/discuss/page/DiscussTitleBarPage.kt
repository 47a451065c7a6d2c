package com.tencent.news.tag.biz.discuss.page

import android.view.View
import com.tencent.news.page.framework.PageView

/**
 * The discuss list's title bar as the page's title view: the page hands its scroll progress on to
 * the bar.
 */
class DiscussTitleBarPage(private val titleBar: DiscussTitleBar) : PageView {

    override val view: View
        get() = titleBar

    override fun onScrollPercentChange(currentScrollOffset: Int, scrollPercent: Float) {
        titleBar.onScrollPercentChange(currentScrollOffset, scrollPercent)
    }
}
