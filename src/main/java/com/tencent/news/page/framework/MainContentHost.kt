/*
 * Combines scroll-percent listening and view expansion with the height of the main content area.
 */
package com.tencent.news.page.framework

import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.ui.page.component.ExpandViewHost

interface MainContentHost : ScrollPercentListener, ExpandViewHost {
    val mainContentHeight: Int
}
