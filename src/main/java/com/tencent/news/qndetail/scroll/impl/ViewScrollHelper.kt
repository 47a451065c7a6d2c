/*
 * Scrolls a View along one axis and consumes from thisTime only the distance it really moved. That
 * distance is measured as the change in scrollX or scrollY across scrollBy, so a view that limits
 * its scroll position consumes less than was asked.
 */
package com.tencent.news.qndetail.scroll.impl

import android.view.View
import com.tencent.news.qndetail.scroll.consumeX
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.x
import com.tencent.news.qndetail.scroll.y

object ViewScrollHelper {

    /**
     * 在x方向上滚一个view
     */
    fun scrollViewHorizontally(view: View, thisTime: IntArray) {
        // The sign of x is the direction passed to the check.
        if (!view.canScrollHorizontally(thisTime.x)) {
            // 已经到头了
            return
        }
        val scrollX = view.scrollX
        view.scrollBy(thisTime.x, 0)
        // 消耗x轴的变化
        val consumed = view.scrollX - scrollX
        thisTime.consumeX(consumed)
    }

    /**
     * 在y方向上滚一个view
     */
    fun scrollViewVertically(
        view: View,
        thisTime: IntArray
    ) {
        if (!view.canScrollVertically(thisTime.y)) {
            // 已经到头了
            return
        }
        val scrollY = view.scrollY
        view.scrollBy(0, thisTime.y)
        // 消耗y轴的变化
        val consumed = view.scrollY - scrollY
        thisTime.consumeY(consumed)
    }

}
