/*
 * A LinearLayoutManager whose sideways scrolling can be switched off at runtime; vertical
 * scrolling stays with the base class.
 */
package com.tencent.news.pay.helper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

// 可关闭横向滚动的 LinearLayoutManager
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    var scrollEnabled = true
        set(value) {
            field = value;
        }

    override fun canScrollHorizontally(): Boolean {
        // A vertical layout stays non-scrollable sideways even when the flag is true.
        return scrollEnabled && super.canScrollHorizontally()
    }

}
