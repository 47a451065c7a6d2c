package com.tencent.news.actionbutton.iconcolor

import com.tencent.news.actionbar.IconType
import com.tencent.news.actionbutton.ButtonType

/**
 * The button factories call this as IconColorHelper.isIconFontType(...).
 */
object IconColorHelper {
    /**
     * True only for ICON_FONT; any other icon type, including NONE, returns false.
     */
    @JvmStatic
    fun isIconFontType(buttonType: ButtonType): Boolean {
        return buttonType.iconType == IconType.ICON_FONT
    }
}
