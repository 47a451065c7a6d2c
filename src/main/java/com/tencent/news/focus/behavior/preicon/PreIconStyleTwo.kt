/*
 * Differs from PreIconStyleOne only in the unfocused tint, which is colorNormalAlt; the focused
 * tint is the same.
 */
package com.tencent.news.focus.behavior.preicon

import com.tencent.news.res.AttrRes2

/**
 * 关注按钮的图片 样式2（选中态是粉色-粉色背景）
 */
class PreIconStyleTwo : FocusPreIconBase() {
    override fun getUnfocusedTint(): Int = AttrRes2.colorNormalAlt

    override fun getFocusedTint(): Int = AttrRes2.colorFocused
}
