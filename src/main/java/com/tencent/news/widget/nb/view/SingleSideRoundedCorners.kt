/*
 * Decides from four corner radii which single side of a view should be rounded, and defines the
 * side flags that SingleSideOutlineProvider switches on.
 */
package com.tencent.news.widget.nb.view

import com.tencent.news.extension.isPowerOfTwo
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import kotlin.math.abs

object SingleSideRoundedCorners {

    /**
     * Equals TOP, RIGHT, BOTTOM and LEFT combined (2+4+8+16).
     */
    const val CORNER_ALL = 30

    const val CORNER_TOP = 2

    const val CORNER_RIGHT = 4

    const val CORNER_BOTTOM = 8

    const val CORNER_LEFT = 16

    /**
     * 是否使用outline实现
     */
    val useOutline = RemoteValueConfig.getRemoteInt("single_side_rounded_layout_use_outline", 1) == 1

    /**
     * 计算需要圆角的一侧
     */
    fun calculateCornerMask(tl: Float, tr: Float, bl: Float, br: Float): Int {
        // The parameter order here is tl, tr, bl, br, unlike CornerRadiusSetter, which takes tl,
        // tr, br, bl.
        var flags = 0
        var noRaduisFlags = 0
        if (approxEquals(tl, tr)) {
            flags = flags or CORNER_TOP
            if (approxEquals(tl, 0f)) {
                noRaduisFlags = noRaduisFlags or CORNER_TOP
            }
        }
        if (approxEquals(tr, br)) {
            flags = flags or CORNER_RIGHT
            if (approxEquals(tr, 0f)) {
                noRaduisFlags = noRaduisFlags or CORNER_RIGHT
            }
        }
        if (approxEquals(bl, br)) {
            flags = flags or CORNER_BOTTOM
            if (approxEquals(bl, 0f)) {
                noRaduisFlags = noRaduisFlags or CORNER_BOTTOM
            }
        }
        if (approxEquals(tl, bl)) {
            flags = flags or CORNER_LEFT
            if (approxEquals(tl, 0f)) {
                noRaduisFlags = noRaduisFlags or CORNER_LEFT
            }
        }
        // Four equal radii, including all zero, yield CORNER_ALL even when useOutline is off.
        if (flags == CORNER_ALL) return CORNER_ALL
        if (!useOutline) return 0
        // Every bit in noRaduisFlags is also set in flags, so subtracting clears the zero-radius
        // sides. Example: tl=tr=8 and bl=br=0 give flags 10 and noRaduisFlags 8, so targetFlags is
        // 2, which is CORNER_TOP.
        val targetFlags = flags - noRaduisFlags
        if (targetFlags.isPowerOfTwo && noRaduisFlags.isPowerOfTwo) {
            return targetFlags
        }
        return 0
    }

    /**
     * 试图比较两个角的弧度是否相等
     */
    private fun approxEquals(a: Float, b: Float): Boolean {
        return abs(a - b) <= 0.1
    }
}
