/*
 * A container that lays out a header, a sticky view and optional middle and footer views, and
 * drives their scrolling. bindComponentViews must be called with those views first; it installs a
 * bubbling dispatcher, a TabOffsetConsumer and a ScrollTopViewListener in scrollRegistry, then
 * binds on the next message loop turn. The Hippy gesture dispatcher is disabled.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.uimanager.HippyViewBase
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher
import com.tencent.news.qndetail.scroll.BubblingScrollDispatcher
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.NestedOverScroller
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer

/**
 * 页面可滚动组件：用于管理头部组件＋Tab Content的滚动效果
 */

class PageScrollComponent(context: Context) : ComponentContainer(context), HippyViewBase {
    /**
     * Stacking order uses translationZ: middle (3) draws over footer (2), which draws over header
     * (1), which draws over sticky (0).
     */
    fun bindComponentViews(headerView: View, stickyView: View, middleView: View?, footerView: View?) {
        stickyView.translationZ = 0F
        headerView.translationZ = 1F
        footerView?.translationZ = 2F
        middleView?.translationZ = 3F

        scrollDispatcher = BubblingScrollDispatcher(scrollRegistry)
        (scrollDelegate as? NestedOverScroller)?.publicEnableHook = true

        // The footer goes in the consumer's tab bar slot, so a PSCTabBar footer is the only thing
        // that can shorten the content height.
        val scrollConsumer = TabOffsetConsumer(
            headerView,
            footerView,
            stickyView,
            middleView,
        ).also {
            it.lockMiddle(true)
            it.limitToScrollRange(false)
            it.lockContentPadding(false)
        }
        scrollRegistry.add(scrollConsumer)
        scrollRegistry.add(ScrollTopViewListener(stickyView))
        // Posting defers triggerBinding until the current layout pass has finished.
        this.post {
            triggerBinding()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes whatever their mode, without measuring any child.
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        val size2 = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(size, size2)
    }

    class TabOffsetConsumer(
        headerView: View,
        tabBarView: View?,
        stickyView: View,
        middleView: View?
    ) : HangingHeaderPageScrollConsumer(headerView, tabBarView, stickyView, middleView) {
        private val capturedView: View? = tabBarView

        override fun getContentHeight(): Int {
            // 减去 PSCTabBar 设置的偏移量
            val tabOffset = (capturedView as? PSCTabBar)?.offset ?: 0
            // Example: a base height of 1200 px with a PSCTabBar offset of 132 px gives 1068; a
            // footer that is not a PSCTabBar subtracts 0.
            return super.getContentHeight() - tabOffset
        }
    }

    //region 冒泡手势管理
    override fun getGestureDispatcher(): NativeGestureDispatcher? {
        // Returning null, and ignoring the setter below, keeps Hippy from dispatching native
        // gestures for this view.
        return null
    }

    override fun setGestureDispatcher(dispatcher: NativeGestureDispatcher?) {

    }

    //endregion
}
