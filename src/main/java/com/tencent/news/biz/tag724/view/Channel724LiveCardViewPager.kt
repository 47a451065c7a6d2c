/*
 * Live card pager that intercepts horizontal drags and moves to a position only when the adapter
 * does not already mark it selected.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

class Channel724LiveCardViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : RecyclerViewPager(context, attributeSet) {
    init {
        setNeedInterceptHorizontally(true)
        setForceAllowInterceptTouchEvent(false)
    }

    fun initCurrentPosition(currentPosition: Int, smooth: Boolean) {
        val adapter = adapter as? Channel724LiveCardAdapter
        // A missing adapter or a different adapter type counts as unselected, so the move still
        // happens.
        if (adapter?.isSelectedPosition(currentPosition) == true) {
            return
        }
        setCurrentPosition(currentPosition, smooth)
    }
}
