/*
 * Wheel picker sizing: item width and height, plus top and bottom padding in pixels.
 */
package com.tencent.news.ui.view.wheelpicker

import androidx.annotation.Px

/**
 * Desc: 滚轮选择控件的尺寸
 *
 */
interface WheelDimens {
    fun getItemWidth(): Int

    fun getItemHeight(): Int

    @Px
    fun getTopPadding(): Int

    @Px
    fun getBottomPadding(): Int
}
