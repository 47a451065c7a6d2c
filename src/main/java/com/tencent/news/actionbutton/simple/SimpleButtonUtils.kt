/*
 * Top-level helpers that build a button's icon view for an IconType, and apply day and night text
 * or background colours from colour strings. When those strings do not give both colours, they
 * fall back to a colour resource.
 */
package com.tencent.news.actionbutton.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbar.IconType
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil

fun createIconView(context: Context, type: IconType): View? =
    when (type) {
        IconType.NET_IMAGE -> AsyncImageView(context)
        IconType.ICON_FONT -> IconFontView(context).also {
            // Kept non-clickable so the icon view does not consume touches that should reach the
            // enclosing button.
            it.isClickable = false
        }
        IconType.LOTTIE -> LottieAnimationView(context)
        else -> null
    }

fun applyTextSkin(txtView: TextView?, dayColor: String?, nightColor: String?, @ColorRes defaultColorRes: Int) {
    val day = StringUtil.parseColorOrZero(dayColor)
    val night = StringUtil.parseColorOrZero(nightColor)
    // Custom colours apply only as a pair, so if either side parses to 0, both are ignored. For
    // example, a day colour of "#FFFFFF" with a null night colour still uses defaultColorRes.
    if (day != 0 && night != 0) {
        SkinHelper.setTextColors(txtView, day, night)
    } else {
        // 设置默认颜色
        SkinHelper.setTextColorRes(txtView, defaultColorRes)
    }
}

fun applyBackgroundSkin(view: View?, dayColor: String?, nightColor: String?, @ColorRes defaultColorRes: Int) {
    val day = StringUtil.parseColorOrZero(dayColor)
    val night = StringUtil.parseColorOrZero(nightColor)
    if (day != 0 && night != 0) {
        SkinHelper.setViewBackgroundColors(view, day, night)
    } else {
        // 设置默认颜色
        SkinHelper.setViewBackgroundRes(view, defaultColorRes)
    }
}
