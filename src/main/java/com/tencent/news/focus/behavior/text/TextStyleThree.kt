package com.tencent.news.focus.behavior.text

import androidx.annotation.ColorRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

class TextStyleThree: FocusTextBase() {
    @get:ColorRes override val focusedColor: Int get() = AttrRes2.colorFocused
    @get:ColorRes override val normalColor: Int get() = AttrRes2.colorNormal

    /**
     * Both states use one dimension, so the text size does not change when focus toggles.
     */
    override val focusedSize: Int get() = DimenUtils.getDimen(ResourceIds.focusTextSize)
    override val normalSize: Int get() = DimenUtils.getDimen(ResourceIds.focusTextSize)
}
