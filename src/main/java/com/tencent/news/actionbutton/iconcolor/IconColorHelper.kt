package com.tencent.news.actionbutton.iconcolor

import com.tencent.news.actionbar.IconType
import com.tencent.news.actionbutton.ButtonType

/**
 * True only for ICON_FONT; any other icon type, including NONE, returns false.
 */
fun isIconFontType(buttonType: ButtonType): Boolean {
    return buttonType.iconType == IconType.ICON_FONT
}
