/*
 * Like TextStyleOne, except that the unfocused color is colorNormalAlt, the same attribute
 * PreIconStyleTwo uses for its unfocused tint.
 */
package com.tencent.news.focus.behavior.text

import androidx.annotation.ColorRes
import com.tencent.news.res.AttrRes2

class TextStyleTwo: FocusTextBase() {
    @ColorRes override fun getFocusedColor(): Int = AttrRes2.colorFocused
    @ColorRes override fun getNormalColor(): Int = AttrRes2.colorNormalAlt
}
