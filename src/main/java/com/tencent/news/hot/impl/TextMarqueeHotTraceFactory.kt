/*
 * Supplies the lifecycle presenter for the hot-trace marquee. createListLifecycle returns a
 * HotTraceMarqueePresenter only when the ViewGroup is a TextMarqueeView.
 */
package com.tencent.news.hot.impl

import android.view.ViewGroup
import com.tencent.news.hot.service.HotListLifecycle
import com.tencent.news.hot.service.HotListLifecycleFactory
import com.tencent.news.hotspot.list.hottrace.HotTraceMarqueePresenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.view.TextMarqueeView

@Service
class TextMarqueeHotTraceFactory : HotListLifecycleFactory {
    override fun createListLifecycle(viewGroup: ViewGroup): HotListLifecycle? {
        return if (viewGroup is TextMarqueeView) {
            // Any other ViewGroup type gets null, so callers must be ready for no lifecycle.
            HotTraceMarqueePresenter(viewGroup)
        } else null
    }
}
