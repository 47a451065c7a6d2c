/*
 * Returns 0 rather than a resource for both focus states, asks for wrap-content width and height,
 * and gives a layout param height of 0; all other behaviour is inherited from BaseFocusBackground.
 */
package com.tencent.news.focus.behavior.bg

import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class FocusBgStyleDefault : BaseFocusBackground() {
    @ColorRes
    @DrawableRes
    override fun getUnfocusedBgRes(): Int {
        return 0
    }

    @ColorRes
    @DrawableRes
    override fun getFocusedBgRes(): Int {
        return 0
    }

    override fun getFocusWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getFocusHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutParamHeight(): Int {
        return 0
    }
}
