/*
 * Scales each page of the given ViewPager by how far, in page widths, it sits from the current
 * scroll position.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.max
import kotlin.math.min

class FmChannelPageTransformer(pager: ViewPager): ViewPager.PageTransformer{
    var pager: ViewPager = pager

    override fun transformPage(view: View, position: Float) {
        // Offset is the page's left edge minus padding and scroll, in content widths; offset 0
        // gives scale 1.4285715, ±0.5 gives about 1.2142858, and any magnitude of 1 or more gives
        // exactly 1.0.
        val offset = (view.getLeft() - pager.getPaddingLeft() - pager.getScrollX()) / ((pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight())).toFloat()
        // 越靠近中间缩放越大，偏移一页及以上时缩放到最小
        val scale = 1.4285715f + 0.42857143f * if (offset >= 0) (0 - min(offset, 1.0f)) else max(offset, -1.0f)
        view.setScaleX(scale)
        view.setScaleY(scale)
    }

}
