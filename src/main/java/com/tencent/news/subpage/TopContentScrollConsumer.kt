/*
 * Consumes vertical scroll for a ScrollView of top content. A positive dy scrolls it forward until
 * anchorView's offset is reached, and a non-positive dy scrolls it back toward zero. Only the
 * amount actually scrolled is taken from offsets, so the rest passes on to later consumers. After
 * each event, scrollListener learns whether pinnedView's bottom edge has been scrolled past.
 */
package com.tencent.news.subpage

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.log
import com.tencent.news.qndetail.scroll.y
import com.tencent.news.subpage.ScrollOffsetUtils.getViewOffset

/**
 * 顶部内容滑动消费者；
 * 上滑时 scrollView 最多滚动到 anchorView 所在位置，下滑时最多滚动回顶部。
 *
 * anchorView:上滑时滚动的终点
 * pinnedView:用于判断是否已滚出 scrollView 顶部的View
 * scrollListener:回调 pinnedView 是否已滚出顶部
 * */
class TopContentScrollConsumer(
    private val scrollView: ScrollView,
    private val anchorView: View,
    private val pinnedView: View?,
    private val scrollListener: (Boolean) -> Unit
) : ScrollListener {

    @Suppress("NAME_SHADOWING")
    override fun onScrolled(container: ViewGroup, offsets: IntArray) {
        offsets.y.let { dy ->
            if (dy > 0) {
                // The stop point is the anchor's offset as given by getViewOffset. For example, an
                // anchor at 800 with scrollY 700 and dy 250 gives remainY 100, so only 100 is
                // scrolled.
                val currentY = scrollView.getViewOffset(anchorView)
                val remainY = currentY - scrollView.scrollY
                val canScrollY = minOf(offsets.y, remainY)
                if (canScrollY > 0) {
                    log { "top ===> remainY:$remainY, canScrollY:$canScrollY, scrollY:${scrollView.scrollY}" }
                    // The amount removed is what scrollDelta returns, not canScrollY itself.
                    offsets.consumeY(ScrollOffsetUtils.scrollDelta(scrollView, canScrollY))
                }
            } else {
                // A dy of 0 also comes here. Example: scrollY 60 and dy -100 give remainY -60 and
                // canScrollY -60. At scrollY 0, nothing is consumed.
                val currentY = 0
                val remainY = currentY - scrollView.scrollY
                val canScrollY = maxOf(offsets.y, remainY)
                if (canScrollY < 0) {
                    log { "top ===> remainY:$remainY, canScrollY:$canScrollY, scrollY:${scrollView.scrollY}" }
                    offsets.consumeY(ScrollOffsetUtils.scrollDelta(scrollView, canScrollY))
                }
            }
        }
        pinnedView?.let { commentHeader ->
            val dividerY = scrollView.getViewOffset(commentHeader) + commentHeader.height
            // A divider offset at or above zero is reported as not scrolled out. Otherwise it
            // counts as scrolled out once scrollY reaches the pinned view's bottom.
            if (dividerY <= 0) {
                scrollListener(false)
            } else {
                scrollListener(dividerY <= scrollView.scrollY)
            }
        }
    }
}
