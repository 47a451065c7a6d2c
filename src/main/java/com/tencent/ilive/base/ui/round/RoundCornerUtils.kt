/*
 * Turns four corner radii into a side bitmask, comparing radii with a 0.1 float tolerance so that
 * values such as 8.0 and 8.05 count as equal.
 */
package com.tencent.ilive.base.ui.round

import kotlin.math.abs

object RoundCornerUtils {
    const val CORNER_NONE = 0
    /**
     * Sum of the four side bits, 2+4+8+16.
     */
    const val CORNER_ALL = 0x1e
    const val CORNER_LEFT = 0x10
    const val CORNER_TOP = 2
    const val CORNER_RIGHT = 4
    const val CORNER_BOTTOM = 8

    private val enabled = true

    private fun isNearlyEqual(a: Float, b: Float): Boolean {
        return (abs(a - b) <= 1e-1)
    }

    private fun isPowerOfTwo(n: Int): Boolean {
        // True only when exactly one bit is set; zero and negative values are rejected.
        return n > 0 && (n and (n - 1)) == 0
    }

    /**
     * 根据四个角的半径计算圆角mask
     *
     * @return
     *  四条边两端的半径都相等时返回CORNER_ALL；
     *  否则当两端相等且半径非零的边恰有一条、两端半径都为零的边也恰有一条时，返回那条非零边；
     *  其余情况返回CORNER_NONE
     */
    fun computeCornerMask(
        topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float
    ): Int {
        // selectedMask collects the sides whose two end radii match; unselectedMask is always a
        // subset of it, holding the matching sides whose radii are zero.
        var selectedMask = 0
        var unselectedMask = 0
        if (isNearlyEqual(topLeft, topRight)) {
            selectedMask = selectedMask or CORNER_TOP
            if (isNearlyEqual(topLeft, 0f)) {
                unselectedMask = unselectedMask or CORNER_TOP
            }
        }
        if (isNearlyEqual(topRight, bottomRight)) {
            selectedMask = selectedMask or CORNER_RIGHT
            if (isNearlyEqual(topRight, 0f)) {
                unselectedMask = unselectedMask or CORNER_RIGHT
            }
        }
        if (isNearlyEqual(bottomLeft, bottomRight)) {
            selectedMask = selectedMask or CORNER_BOTTOM
            if (isNearlyEqual(bottomLeft, 0f)) {
                unselectedMask = unselectedMask or CORNER_BOTTOM
            }
        }
        if (isNearlyEqual(topLeft, bottomLeft)) {
            selectedMask = selectedMask or CORNER_LEFT
            if (isNearlyEqual(topLeft, 0f)) {
                unselectedMask = unselectedMask or CORNER_LEFT
            }
        }

        // Equal radii on all four sides, including all zero, give CORNER_ALL.
        if (selectedMask == CORNER_ALL) {
            return CORNER_ALL
        }

        if (!enabled) {
            return CORNER_NONE
        }

        // Because every unselectedMask bit is also in selectedMask, subtraction just clears those
        // bits. Example: topLeft=topRight=8 with both bottoms 0 gives selected TOP|BOTTOM=10 and
        // unselected BOTTOM=8, so diff is 2, CORNER_TOP.
        val diffMask = (selectedMask - unselectedMask)
        return when {
            isPowerOfTwo(diffMask) && isPowerOfTwo(unselectedMask) -> {
                diffMask
            }
            else -> {
                CORNER_NONE
            }
        }
    }

}
