/*
 * Pairs a layout resource id with an icon type.
 */
package com.tencent.news.actionbutton

import androidx.annotation.LayoutRes
import com.tencent.news.actionbar.IconType

data class ButtonType(
    @LayoutRes val layout: Int,
    val iconType: IconType,
)
