/*
 * Runs a hot-trace TextMarqueeView through the hot-list lifecycle. The constructor attaches the
 * adapter and styles the view once. setChannelIds loads the strings, shows the view and starts
 * scrolling. onListShow and onListHide resume and pause scrolling, and reset hides the view and
 * pauses it.
 */
package com.tencent.news.hotspot.list.hottrace

import com.tencent.news.hot.service.HotListLifecycle
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.view.TextMarqueeView
import com.tencent.news.utils.view.ViewUtils

/**
 * 该Presenter只做轮播的管理操作，
 * 不管理动画效果
 */
class HotTraceMarqueePresenter(private val marqueeView: TextMarqueeView) : HotListLifecycle {
    private val adapter = HotTraceAdapter()

    init {
        marqueeView.setAdapter(adapter)
        marqueeView.setTextColor(AttrRes2.attrGroup4Sub11)
        marqueeView.alpha = 0.8f
        // Either text view may be null, and the padding change is skipped for that one.
        marqueeView.mCurrTextView?.includeFontPadding = false
        marqueeView.mNextTextView?.includeFontPadding = false
        marqueeView.setSingleLine()
        adapter.interval = 3500
    }

    override fun setChannelIds(channels: ArrayList<String>) {
        adapter.setData(channels)
        ViewUtils.setVisibleOrGone(marqueeView, true)
        marqueeView.start()
    }

    override fun onListShow() {
        marqueeView.start()
    }

    override fun onListHide() {
        marqueeView.pause()
    }

    override fun reset() {
        ViewUtils.setVisibleOrGone(marqueeView, false)
        marqueeView.pause()
    }
}
