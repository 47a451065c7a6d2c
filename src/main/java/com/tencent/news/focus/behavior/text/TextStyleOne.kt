/*
 * Sets only the text colors: colorFocused when focused and colorNormal otherwise.
 */
package com.tencent.news.focus.behavior.text

import androidx.annotation.ColorRes
import com.tencent.news.res.AttrRes2

class TextStyleOne : FocusTextBase() {
    @ColorRes
    override fun getFocusedColor(): Int = AttrRes2.colorFocused

    @ColorRes
    override fun getNormalColor(): Int = AttrRes2.colorNormal
}
