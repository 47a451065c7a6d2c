/*
 * Reports whether a layout mode is one of two horizontal modes, HORIZONTAL_LIKE_DETAIL or
 * HORIZONTAL_CENTER_SAME_GAP.
 */
package com.tencent.news

object LayoutModes {
    @JvmStatic
    fun isHorizontalLayout(layoutMode: LayoutMode): Boolean {
        var res = false
        res = res or (layoutMode == LayoutMode.HORIZONTAL_LIKE_DETAIL)
        res = res or (layoutMode == LayoutMode.HORIZONTAL_CENTER_SAME_GAP)
        return res
    }
}
