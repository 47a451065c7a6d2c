/*
 * Reports vertical scrollability for the pager: a negative direction counts as scrollable exactly
 * while hasReachTop() is false, and other directions defer to the parent class.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.module.comment.view.CmtReplyLikeScrollHeaderViewPager

class CareCmtReplyLikeScrollHeaderViewPager : CmtReplyLikeScrollHeaderViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    /**
     * For example, direction -1 before the top is reached returns true.
     */
    override fun canScrollVertically(direction: Int): Boolean =
        if (direction < 0) {
            // 想往下滑动
            //  没有回到头部的时候不允许往下滑动
            !this.hasReachTop()
        } else {
            // 想往上滑动
            super.canScrollVertically(direction)
        }
}
