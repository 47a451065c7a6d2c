/*
 * Builds a view's outline as a rounded rectangle from provider lambdas that are read again on
 * every getOutline call, so the outline follows the current mask, radius and bounds. Masks other
 * than CORNER_ALL or one single side leave r at 0, giving square corners.
 */
package com.tencent.ilive.base.ui.round

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(
    private val cornerMaskProvider: () -> Int,
    private val radiusProvider: () -> Float,
    private val leftOutsetProvider: () -> Float,
    private val topOutsetProvider: () -> Float,
    private val bottomOutsetProvider: () -> Float,
    private val rectProvider: () -> Rect
) : ViewOutlineProvider() {
    private val outlineRect = Rect()
    override fun getOutline(view: View?, outline: Outline?) {
        if (outline == null) return
        // Copied into a reused Rect, so the edge shifts below never change the rectangle the
        // provider returned.
        outlineRect.set(rectProvider())
        var r = 0f
        val corners = cornerMaskProvider()
        if (corners == RoundCornerUtils.CORNER_ALL) {
            r = radiusProvider()
        }
        // 单侧圆角时，将对侧边向外扩展，使其圆角落在可见区域之外
        if (corners == RoundCornerUtils.CORNER_TOP) {
            r = radiusProvider()
            // Example: bounds 0,0,100,50 with radius 12 become 0,0,100,62. The shift truncates the
            // radius, so 12.7 moves the edge by 12 while the corners keep 12.7.
            outlineRect.bottom += r.toInt()
        }
        if (corners == RoundCornerUtils.CORNER_RIGHT) {
            // Here the corner radius is the left outset value itself, not radiusProvider; the
            // bottom side uses the top outset the same way.
            r = leftOutsetProvider()
            outlineRect.left -= r.toInt()
        }
        if (corners == RoundCornerUtils.CORNER_BOTTOM) {
            r = topOutsetProvider()
            outlineRect.top -= r.toInt()
        }
        if (corners == RoundCornerUtils.CORNER_LEFT) {
            r = radiusProvider()
            outlineRect.right += r.toInt()
        }
        outline.setRoundRect(outlineRect, r)
    }
}
