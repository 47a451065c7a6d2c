/*
 * Wraps a View that also takes scroll-percent and page lifecycle callbacks.
 */
package com.tencent.news.page.framework

import android.view.View
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener

interface PageView: ScrollPercentListener, PageLifecycle {
    /**
     * 页面使用的 View
     */
    val view: View
}
