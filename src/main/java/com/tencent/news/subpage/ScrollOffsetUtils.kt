/*
 * Scrolls a view by a delta while reporting how far it actually moved, and finds a descendant's
 * top offset within a ScrollView.
 */
package com.tencent.news.subpage

import android.view.View
import android.widget.ScrollView
import com.tencent.news.utils.AppUtil

private fun View.scrollViewBy(dy: Int): Int {
    if (!canScrollVertically(dy)) return 0
    val previousScrollY = scrollY
    scrollBy(0, dy)
    // The result is the actual change in scrollY: moving from 100 to 130 after dy 50 gives 30.
    return scrollY - previousScrollY
}

private fun ScrollView.getOffsetTop(child: View): Int {
    if (child.parent == this) {
        return child.top
    } else {
        // Adds each ancestor's top up to the direct child, so child must lie inside this
        // ScrollView.
        return child.top + getOffsetTop(child.parent as View)
    }
}

// Only queries the debug flag; the message is never written out.
private fun logException(message: () -> String) {
    AppUtil.isDebug()
}

object ScrollOffsetUtils {

    fun scrollDelta(target: View, dy: Int): Int {
        val delta: Int = try {
            target.scrollViewBy(dy)
        } catch (e: Exception) {
            logException { "delta: exception:${e.message}" }
            0
        }
        return delta
    }

    fun ScrollView.getViewOffset(child: View): Int {
        return getOffsetTop(child)
    }
}
