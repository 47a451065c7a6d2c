/*
 * Gives the hanging-header scroll consumer a footer height equal to the part of the screen the
 * extra card list leaves uncovered, so scrolling can continue until the list fills the screen.
 */
package com.tencent.news.qa.view.cell

import android.view.View
import com.tencent.news.qa.view.cell.extra.CardExtraView
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer
import com.tencent.news.utils.platform.ScreenUtils2
import kotlin.math.min

internal class CardExtraHangingConsumer(
    private val trackerScrollView: View,
    reportScrollView: View,
    private val cardExtraView: CardExtraView?
) : HangingHeaderPageScrollConsumer(trackerScrollView, null, reportScrollView) {

    init {
        lockContentPadding(false)
    }

    override fun getFooterHeight(): Int {
        if (cardExtraView != null) {
            val screenHeight = ScreenUtils2.getScreenHeight(trackerScrollView.context)
            val listHeight = min(
                cardExtraView.recyclerView.height,
                screenHeight
            )
            // Example: a 2000 screen with a 1500 list gives 500, and a 2500 list is capped at
            // 2000, which gives 0.
            return screenHeight - listHeight
        } else {
            return super.getFooterHeight()
        }
    }
}
