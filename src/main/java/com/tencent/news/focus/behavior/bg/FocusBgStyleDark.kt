/*
 * Returns the same ComponentRes.focusBackground resource for both focused and unfocused states, so
 * the background does not change with focus; everything else is inherited from
 * BaseFocusBackground.
 */
package com.tencent.news.focus.behavior.bg

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tencent.news.ui.component.ComponentRes

class FocusBgStyleDark : BaseFocusBackground() {
    @ColorRes
    @DrawableRes
    override fun getUnfocusedBgRes(): Int {
        return ComponentRes.focusBackground
    }

    @ColorRes
    @DrawableRes
    override fun getFocusedBgRes(): Int {
        return ComponentRes.focusBackground
    }
}
