/*
 * Contract for setting per-corner radii; the one-argument overload passes one radius to all four
 * corners.
 */
package com.tencent.news.widget.nb.view

fun interface CornerRadiusSetter {

    /**
     * 设置左上，右上，右下，左下角的弧度
     */
    fun setCornerRadius(tl: Float, tr: Float, br: Float, bl: Float)

    /**
     * 设置四个角的弧度相同
     */
    fun setCornerRadius(radius: Float) {
        setCornerRadius(radius, radius, radius, radius)
    }
}
