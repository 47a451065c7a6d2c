package com.tencent.news.focus.behavior.text

import androidx.annotation.ColorRes
import com.tencent.news.res.AttrRes2

class TextStyleOne : FocusTextBase() {
    /**
     * ColorRes marks these as resource ids, not resolved ARGB colours.
     */
    @get:ColorRes
    override val focusedColor: Int
        get() = AttrRes2.colorFocused

    @get:ColorRes
    override val normalColor: Int
        get() = AttrRes2.colorNormal
}
