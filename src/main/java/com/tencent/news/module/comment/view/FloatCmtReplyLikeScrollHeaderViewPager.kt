/*
 * A header pager that passes every touch to a horizontal slide detector before normal dispatch.
 * When the detector handles an event and reports a downward slide, it calls collapsePage and
 * consumes the event.
 */
package com.tencent.news.module.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.news.HorizontalSlideDetector

class FloatCmtReplyLikeScrollHeaderViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CmtReplyLikeScrollHeaderViewPager(context, attrs, defStyleAttr) {

    // sliding is only taken while the first page is shown
    private val detector by lazy { HorizontalSlideDetector(this, slideEnabledCheck = { mViewPager.currentItem == 0 }) }
    var collapsePage: (()->Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Consumed events never reach the pager or its children, so the page does not scroll while
        // collapsing.
        val result = if(detector.onTouchEvent(ev) && detector.isSlidingDown()) {
            collapsePage?.invoke()
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
        return result
    }
}
