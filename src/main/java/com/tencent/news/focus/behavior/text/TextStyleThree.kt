/*
 * Has the same colors as TextStyleOne and also sets explicit text sizes.
 */
package com.tencent.news.focus.behavior.text

import androidx.annotation.ColorRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

class TextStyleThree: FocusTextBase() {
    @ColorRes override fun getFocusedColor(): Int = AttrRes2.colorFocused
    @ColorRes override fun getNormalColor(): Int = AttrRes2.colorNormal

    /**
     * The focused and normal sizes read the same dimension, so switching focus changes only the
     * color, never the size.
     */
    override fun getFocusedSize(): Int = DimenUtils.getDimen(ResourceIds.focusTextSize)
    override fun getNormalSize(): Int = DimenUtils.getDimen(ResourceIds.focusTextSize)
}
