/*
 * Page-change callback that shows or hides the left and right arrows and stores the selected page
 * index.
 */
package com.tencent.news.share.pager

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 页面切换监听, 更新左右箭头的显示/隐藏, 并记录当前位置
 */
class PagePositionListener(
    private val pageCount: Int,
    private val leftArrow: View,
    private val rightArrow: View
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        leftArrow.isVisible = position != 0
        // With pageCount 3, page 0 hides only the left arrow and page 2 only the right; with one
        // page both are hidden.
        rightArrow.isVisible = position != pageCount - 1

        shareSp?.edit()?.putInt("DEFAULT_SHARE_POSITION", position)?.apply()
    }
}
