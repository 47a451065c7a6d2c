package com.tencent.news.focus.behavior.text

import androidx.annotation.ColorRes
import com.tencent.news.res.AttrRes2

class TextStyleTwo: FocusTextBase() {
    /**
     * Same focused colour as style one; only the normal colour switches to the alternate.
     */
    @get:ColorRes override val focusedColor: Int get() = AttrRes2.colorFocused
    @get:ColorRes override val normalColor: Int get() = AttrRes2.colorNormalAlt
}
