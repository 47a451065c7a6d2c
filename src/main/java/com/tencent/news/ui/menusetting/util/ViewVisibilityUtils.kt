/*
 * Compares views' on-screen visible areas vertically, using global visible rectangles.
 * isViewFullyVisible also scrolls the container to the top when the view is not fully inside it.
 * isViewAbove only compares top and bottom edges.
 */
package com.tencent.news.ui.menusetting.util

import android.graphics.Rect
import android.view.View
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.qndetail.scroll.ComponentContainer

object ViewVisibilityUtils {
    /**
     * 判断一个视图是否完全处于容器的可见高度内
     */
    @JvmStatic
    fun isViewFullyVisible(componentContainer: ComponentContainer, view: View): Boolean {
        val rect = Rect()
        // A false result here, meaning no part of the view is visible, makes the whole check
        // false.
        val isVisible = view.getGlobalVisibleRect(rect)
        val containerRect = Rect()
        componentContainer.getGlobalVisibleRect(containerRect)
        // Compares the view's unclipped window area with the container's visible window area.
        val isFullyVisible = isVisible && rect.height() == view.height &&
            rect.bottom <= containerRect.bottom && rect.top >= containerRect.top

        // 如果视图不完全可见，滚动到顶部
        if (!isFullyVisible) {
            // This is a side effect: asking the question also moves the container.
            ViewUtils.scrollToTop(componentContainer)
        }

        return isFullyVisible
    }

    /**
     * 判断第二个视图的可见区域是否纵向位于第一个视图的可见区域之内
     */
    @JvmStatic
    fun isViewAbove(view: View, secondView: View): Boolean {
        val rect = Rect()
        // Only vertical edges are compared; horizontal position is ignored.
        secondView.getGlobalVisibleRect(rect)

        val rect2 = Rect()
        view.getGlobalVisibleRect(rect2)

        // Touching edges count as inside.
        return rect.bottom <= rect2.bottom && rect.top >= rect2.top
    }
}
