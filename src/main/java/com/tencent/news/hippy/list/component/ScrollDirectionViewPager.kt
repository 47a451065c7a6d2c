/*
 * A ViewPager that can block paging toward one side. Setting forbidDirection installs a
 * ScrollTouchListener and makes canScrollHorizontally report false for that side. Setting it to
 * null restores normal paging.
 */
package com.tencent.news.hippy.list.component

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ScrollDirectionViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    var forbidDirection: ScrollDirection? = null
        set(value) {
            field = value
            // setOnTouchListener replaces any earlier listener, so null clears it and each
            // non-null value installs a fresh one.
            if (value == null) {
                setOnTouchListener(null)
            } else {
                setOnTouchListener(ScrollTouchListener(value, this))
            }
        }
    override fun canScrollHorizontally(direction: Int): Boolean {
        when (forbidDirection) {
            ScrollDirection.INDEX_UP -> {
                // 禁止翻向更大的索引
                if (direction > 0) {
                    return false
                }
            }
            ScrollDirection.INDEX_DOWN -> {
                // 禁止翻向更小的索引
                if (direction < 0) {
                    return false
                }
            }
            else -> {}
        }
        // Directions that are not forbidden fall through to the normal ViewPager check.
        return super.canScrollHorizontally(direction)
    }

}
