/*
 * Builds a view outline whose visible rounding sits on one side only. On each getOutline call it
 * copies the rectangle from rectProvider, reads the corner flag, and takes a radius from the
 * provider matching that flag. It then pushes the opposite edge outward by that radius, so the
 * unwanted rounded corners fall outside the supplied rectangle.
 */
package com.tencent.news.widget.nb.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class SingleSideOutlineProvider(

    private val cornerFlagsProvider: () -> Int,

    private val radiusProvider: () -> Float,

    private val leftOffsetProvider: () -> Float,

    private val topOffsetProvider: () -> Float,

    private val rightOffsetProvider: () -> Float,

    private val rectProvider: () -> Rect
) : ViewOutlineProvider() {

    private var outlineRect = Rect()

    override fun getOutline(view: View?, outline: Outline?) {
        if (outline == null) return
        var cornerRadius = 0f
        outlineRect.set(rectProvider())
        // 将不需要圆角的一侧移出可见区域，只保留单侧圆角
        when (cornerFlagsProvider.invoke()) {
            SingleSideRoundedCorners.CORNER_ALL -> {
                cornerRadius = radiusProvider.invoke()
            }
            SingleSideRoundedCorners.CORNER_TOP -> {
                cornerRadius = radiusProvider.invoke()
                // Example: a rect of (0,0,100,50) with radius 8 gets bottom 58, so the lower arcs
                // sit below the 50-pixel edge.
                outlineRect.bottom += cornerRadius.toInt()
            }
            SingleSideRoundedCorners.CORNER_RIGHT -> {
                cornerRadius = leftOffsetProvider()
                outlineRect.left = outlineRect.left - cornerRadius.toInt()
            }
            SingleSideRoundedCorners.CORNER_BOTTOM -> {
                cornerRadius = topOffsetProvider()
                outlineRect.top = outlineRect.top - cornerRadius.toInt()
            }
            SingleSideRoundedCorners.CORNER_LEFT -> {
                cornerRadius = radiusProvider()
                outlineRect.right += cornerRadius.toInt()
            }
        }
        // A flag outside the five constants leaves the radius at 0, which gives a square outline.
        outline.setRoundRect(outlineRect, cornerRadius)
    }
}
