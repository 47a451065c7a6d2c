/*
 * Holds one corner label's type, icon string resource, text, icon visibility and day and night
 * colours.
 */
package com.tencent.news.ui.cornerlabel.common

import androidx.annotation.StringRes
import com.tencent.news.ui.cornerlabel.CornerLabelType

data class CornerLabelData(
    @CornerLabelType val type:Int,
    @StringRes val icon:Int = 0,
    val content: CharSequence,
    val showIcon:Boolean = true,
    val dayColor:Int = 0,
    val nightColor:Int = 0
)
