/*
 * Supplies an integer scroll position for a view, given the slide direction.
 */
package com.tencent.news.ui.slidingout.slideupdownpanelview

import android.view.View

interface ScrollableView {
    fun getScrollableViewScrollPosition(mScrollableView: View, isSlidingUp: Boolean): Int
}
