/*
 * Shifts the tab RecyclerView with translationX so that it sits centered in the container, but
 * only when a CENTER_HORIZONTAL rule is set on it, it cannot scroll either way, and any enclosing
 * pager is idle. centerSelectedTab returns without change when the offsets fall outside the
 * container or the left side would go negative. When the right side would overflow, it posts a
 * relayout that updates the center rule and marks pendingLayout. Callers read and clear that flag
 * through the accessors.
 */
package com.tencent.news.channelbar.behavior

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.ui.view.BaseViewPager
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils

/**
 * 频道栏居中处理
 */
class TabCenterBehavior(
    private val anchorView: View,
    private val recyclerView: RecyclerView,
    private val selectedViewProvider: () -> View?
) {
    private var pendingLayout = false

    fun centerSelectedTab() {
        // 已支持滚动或外层翻页未停止时不处理
        if (isScrollBlocked()) {
            return
        }
        val recyclerOffset = getRecyclerOffset()
        val anchorOffset = getAnchorOffset()
        val containerWidth = getContainerWidth()
        // An offset outside 0..containerWidth means the recycler is not within the container, so
        // nothing is centered.
        if (recyclerOffset > containerWidth || recyclerOffset < 0) {
            return
        }

        // Example: with a container of 1080, a recycler offset of 100 and a recycler width of 600,
        // the delta is 540 - 400 = 140 to the right.
        var offsetDelta = containerWidth / 2 - (recyclerOffset + recyclerView.width / 2)
        // 剧集左侧过长，不支持居中
        if (ViewUtils.getOffsetX(recyclerView, anchorView) + offsetDelta < 0) {
            return
        }

        // 右侧超过展示窗口，需要重排布居中
        if (anchorOffset + offsetDelta + (anchorOffset + offsetDelta * 2) + recyclerView.width + ChannelBarDimens.getTabSpacing(
            ) > containerWidth
        ) {
            // The change is posted so that the rule update and the requestLayout run outside the
            // current call.
            recyclerView.post { enableAndRelayout(this) }
            return
        }

        // The delta is added to the existing translation, so each call moves the view relative to
        // where it already is.
        ViewUtils.setTranslationXValue(recyclerView, recyclerView.translationX + offsetDelta)
    }

    private fun getAnchorOffset(): Int {
        // This prefers the position relative to the selected view and falls back to the anchor's
        // screen x.
        return selectedViewProvider()?.let { ViewUtils.getOffsetX(anchorView, it) }
            ?: ViewUtils.getScreenX(anchorView)
    }

    private fun getRecyclerOffset(): Int {
        return selectedViewProvider()?.let { ViewUtils.getOffsetX(recyclerView, it) }
            ?: ViewUtils.getScreenX(recyclerView)
    }

    private fun isPagerScrolling(): Boolean {
        // Without a BaseViewPager ancestor, the pager counts as not scrolling.
        return ViewUtils.findAncestorByClass<BaseViewPager?>(
            recyclerView,
            BaseViewPager::class.java
        )?.let { !it.isIdle }
            ?: false
    }

    private fun getContainerWidth(): Int {
        // With no selected view, the full screen width is the container.
        return selectedViewProvider()?.width ?: ScreenUtils2.getScreenWidth()
    }

    private fun isScrollBlocked(): Boolean {
        // 支持滚动时不须居中处理
        return !ViewUtils.isRelativeRuleSet(recyclerView, RelativeLayout.CENTER_HORIZONTAL)
                || ViewUtils.canScrollRight(recyclerView)
                || ViewUtils.canScrollLeft(recyclerView)
                || isPagerScrolling()
    }

    fun isPendingLayout(): Boolean {
        return pendingLayout
    }

    fun setPendingLayout(pending: Boolean) {
        this.pendingLayout = pending
    }

    companion object {
        private fun enableAndRelayout(behavior: TabCenterBehavior) {
            behavior.recyclerView.let { view ->
                ViewUtils.addRelativeRule(view, RelativeLayout.CENTER_HORIZONTAL, 0)
                // The flag is set before requesting layout, and nothing in this class clears it.
                // Callers reset it through setPendingLayout.
                behavior.pendingLayout = true
                view.requestLayout()
            }
        }
    }
}
