/*
 * Uses the same tint pair as PreIconStyleOne and differs from it only by also overriding the text
 * size with the focusTextSize dimension.
 */
package com.tencent.news.focus.behavior.preicon

import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 关注按钮的图片 样式3（选中态是粉色-粉色背景）
 * detail页面，需要一个单独的适配
 */
class PreIconStyleThree : FocusPreIconBase() {
    override fun getUnfocusedTint(): Int = AttrRes2.colorNormal

    override fun getFocusedTint(): Int = AttrRes2.colorFocused

    override fun getTextSize(): Int = DimenUtils.getDimen(ResourceIds.focusTextSize)
}
