/*
 * Builds a placeholder color block filled with the theme color for attrGroup13, read at call time,
 * so an existing drawable keeps its color after a theme switch.
 */
package com.tencent.news.barskin.View

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import kotlin.jvm.JvmStatic

object BarSkinDrawables {

    /**
     * 创建占位用色块
     */
    @JvmStatic
    fun createPlaceholderDrawable(key: String) : Drawable = ColorDrawable(SkinHelper.getThemeColor(AttrRes2.attrGroup13))
}
