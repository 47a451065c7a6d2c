/*
 * Overrides only the two icon tints: colorNormal when unfocused, colorFocused when focused.
 */
package com.tencent.news.focus.behavior.preicon

import com.tencent.news.res.AttrRes2

/**
 * 关注按钮的图片 样式1（选中态是粉色-浅色背景）
 */
class PreIconStyleOne : FocusPreIconBase() {
    override fun getUnfocusedTint(): Int = AttrRes2.colorNormal

    override fun getFocusedTint(): Int = AttrRes2.colorFocused
}
