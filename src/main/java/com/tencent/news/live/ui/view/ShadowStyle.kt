package com.tencent.news.live.ui.view

import androidx.annotation.ColorInt

/**
 * Shadow parameters applied to the container paint when it draws.
 */
class ShadowStyle {
    /** 阴影在 X 轴上的偏移量 */
    var dx: Float = 0f
    /** 阴影在 Y 轴上的偏移量 */
    var dy: Float = 0f
    /** 阴影的模糊半径 */
    var radius: Float = 0f
    /** 阴影的颜色 */
    @ColorInt var color: Int = 0
}
