/*
 * Returns ComponentRes.focusBackground for both focus states, giving the same output as the dark
 * style; everything else is inherited from BaseFocusBackground.
 */
package com.tencent.news.focus.behavior.bg

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tencent.news.ui.component.ComponentRes

class FocusBgStyleLight : BaseFocusBackground() {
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
