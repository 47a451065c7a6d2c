/*
 * Helpers that force a view to re-measure and re-lay out at its current bounds, either at once or
 * posted to the main thread. Others search a view tree for a given type or give one view another's
 * bounds.
 */
package com.tencent.news.hippy.framework.view

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.tencent.news.utils.AppUtil

internal fun View?.relayoutLater() {
    this ?: return
    AppUtil.postToMainThread { this.relayoutAsync() }
}

internal fun View.relayoutAsync() {
    relayout()
}

internal fun View?.relayout() {
    this ?: return
    // Exact specs of the current width and height, followed by layout at the current edges, re-run
    // measure and layout without changing size.
    measure(
        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
    layout(left, top, right, bottom)
}

/**
 * Searches depth-first in pre-order: the group itself matches first, then each child's subtree in
 * index order. Returns the first match or null.
 */
internal fun <T : View> ViewGroup.findDescendantOfType(clazz: Class<T>): T? {
    if (clazz.isInstance(this)) {
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    val childCount: Int = childCount
    for (i in 0 until childCount) {
        val child: View = getChildAt(i)
        if (child is ViewGroup) {
            val view: T? = child.findDescendantOfType(clazz)
            if (view != null) return view
        }
        if (clazz.isInstance(child)) {
            @Suppress("UNCHECKED_CAST")
            return child as T
        }
    }
    return null
}

internal fun View?.matchSizeAndLayout(other: View) {
    this ?: return

    // other takes this view's exact size and position, and a null receiver leaves other untouched.
    other.measure(
        MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY)
    )
    other.layout(this.left, this.top, this.right, this.bottom)
}
