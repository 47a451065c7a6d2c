/*
 * Hosts a scrollable list beneath a pull-to-refresh header and a tip bar, and forwards each
 * concern to one of two helpers: PullRefreshWidgetTouchLogic owns the gesture and header state,
 * and CacheRefreshPresenter owns the cache binding and the tip bar. Both helpers are created
 * before the layout is inflated. Inflating with attachToRoot adds children through addView, which
 * calls refreshLogic straight away.
 */
package com.tencent.news.ui.view.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.view.PullHeader.PullTipsHelper
import com.tencent.news.ui.view.RssGirlView

/**
 * @description: 列表下拉刷新容器
 * <p>
 * 功能
 * 1. 下拉刷新手势监听
 */
class PullRefreshWidget : RelativeLayout, PullRefreshController {

    /**
     * lateinit, but both fields are assigned in the constructor before any child can be added.
     */
    private lateinit var refreshLogic: PullRefreshWidgetTouchLogic
    private lateinit var tipLogic: CacheRefreshPresenter

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Must come before inflateFromGroup. The inflated children pass through addView, and
        // reading an uninitialised lateinit there would throw.
        refreshLogic = PullRefreshWidgetTouchLogic(widget = this)
        tipLogic = CacheRefreshPresenter(widget = this)
        inflateFromGroup(layoutId = NewsListResourceIds.layout_pull_refresh_widget, parent = this, attachToRoot = true)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Every existing child counts here, including the inflated ones. Up to three children are
        // accepted, and adding a fourth throws.
        if (childCount > 2) {
            throw IllegalStateException("PullRefreshWidget can host only one refresh child")
        }
        super.addView(child, index, params)
        // Each child is offered to the touch logic, which keeps only the first one that is neither
        // the header nor the tip bar.
        refreshLogic.attachContentView(child)
    }

    override fun registerRefreshListener(listener: () -> Unit) {
        refreshLogic.setRefreshListener(listener = listener)
    }

    override fun doRefreshRequest() {
        // Only invokes the registered listener. The header stays in its current state, unlike a
        // release past the threshold.
        refreshLogic.getRefreshListener()?.invoke()
    }

    override fun bindNewsCache(cache: AbsNewItemCache?) {
        tipLogic.bindCache(cache)
    }

    override fun setPullRefreshSwitch(enabled: Boolean) {
        // One switch drives both the tip presenter and the gesture handling. While it is off, the
        // touch logic never intercepts.
        tipLogic.setEnabled(enabled)
        refreshLogic.setPullRefreshEnabled(enabled)
    }

    override fun setTopStatus(force: Boolean, stateOnly: Boolean) {
        // force true scrolls the list to its top and shows the updating header. false collapses
        // the header back to normal.
        refreshLogic.setTopStatus(bStartRefresh = force)
    }

    override fun setTopStatusHold(s: String?) {
        // The header is held open at exactly the tip bar's height, so the bar fits in the opened
        // area.
        refreshLogic.holdAtHeight(tipLogic.getGirlViewHeight())
    }

    override fun findPullTipsBar(): RssGirlView {
        return findChildView(id = ListResourceIds.pull_tips_bar, view = this)
    }

    override fun getPullTipsHelper(girlView: RssGirlView, channelName: String?): PullTipsHelper {
        return tipLogic.createHeader(girlView = girlView)
    }

    /**
     * Called by the touch logic when a drag pulls the header below the height it was held at.
     */
    internal fun dismissTipBar() {
        tipLogic.dismissGirlAnim()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Whether the gesture is taken from the list is decided entirely by the touch logic.
        return refreshLogic.onInterceptTouchEvent(ev = ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return refreshLogic.onTouchEvent(ev = ev)
    }
}
