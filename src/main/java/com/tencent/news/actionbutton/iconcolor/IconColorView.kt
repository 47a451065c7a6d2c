/*
 * View side of the styleable button: resource-based setters for icon color, icon-font glyph and
 * text color, implemented by IconColorButton and called from IconColorPresenter.
 */
package com.tencent.news.actionbutton.iconcolor

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.simple.SimpleButtonView

interface IconColorView<Data : ButtonData> : SimpleButtonView<Data> {

    /**
     * 适配黑白灰 设置iconColorRes
     */
    fun setIconColorRes(@ColorRes colorRes: Int)

    /**
     * 设置iconFont icon
     */
    fun setIconFontRes(@StringRes iconRes: Int)

    /**
     * 适配黑白灰 设置textColorRes
     */
    fun setTextColorRes(@ColorRes colorRes: Int)
}
