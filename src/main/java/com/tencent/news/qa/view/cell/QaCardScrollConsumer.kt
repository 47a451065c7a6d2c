/*
 * Lets the extra card list take its share of nested vertical scrolling and reports the list's
 * extent, offset and range as this consumer's. For positive y deltas the list scrolls, and the
 * delta is passed in full to consumeY only when the list did not move. For negative deltas, a list
 * that moved passes only the change in its placeholder top. After either branch the header scroll
 * view rechecks its content position.
 */
package com.tencent.news.qa.view.cell

import android.view.ViewGroup
import com.tencent.news.qa.view.cell.extra.CardExtraList
import com.tencent.news.qa.view.cell.extra.CardExtraView
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.y

internal class QaCardScrollConsumer(
    private val cardExtraView: CardExtraView,
    private val headerScrollView: QaNestedHeaderScrollView
)  : ScrollListener {
    private val cardExtraList : CardExtraList = cardExtraView.recyclerView

    override fun computeConsumerScrollExtent(): Int {
        return cardExtraView.computeConsumerScrollExtent()
    }

    override fun computeConsumerScrollOffset(): Int {
        return cardExtraView.computeConsumerScrollOffset()
    }

    override fun computeConsumerScrollRange(): Int {
        return cardExtraView.computeConsumerScrollRange()
    }

    override fun onScrolled(scrollView: ViewGroup, offsets: IntArray) {
        var remainingScrollY = offsets.y
        if (remainingScrollY >= 0) {
            // Here the position check runs before consumeY, while the negative branch runs it
            // after.
            var hasScrolled = cardExtraList.scrollListVerticalBy(remainingScrollY)
            headerScrollView.checkContentPos()
            if (!hasScrolled) offsets.consumeY(remainingScrollY)
        } else {
            // The placeholder top is read before and after the scroll; e.g. 300 then 340 passes
            // 300 - 340 = -40 to consumeY.
            val cur = cardExtraView.getListPlaceholderTop()
            var hasScrolled = cardExtraList.scrollListVerticalBy(remainingScrollY)
            val c = cardExtraView.getListPlaceholderTop()
            if (hasScrolled) {
                // only consume the distance the list placeholder actually moved
                offsets.consumeY(cur - c)
            } else {
                offsets.consumeY(remainingScrollY)
            }
            headerScrollView.checkContentPos()
        }
    }


}
