/*
 * Wraps a nav background style as SkinHelper's day/night drawable provider. Each getter reads
 * navBgStyle when called, so reassigning the field changes later results.
 */
package com.tencent.news.barskin.View

import android.graphics.drawable.Drawable
import com.tencent.news.skin.SkinHelper

/**
 * BarSkin 的背景 Drawable 包一层使其实现 DrawableProvider 接口
 */
class SkinNavBgDrawableProvider(@JvmField var navBgStyle: SkinNavBgView.NavBgStyle) :
    SkinHelper.DrawableProvider {
    override fun getDayDrawable(): Drawable {
        return navBgStyle.dayDrawable
    }

    override fun getNightDrawable(): Drawable {
        return navBgStyle.nightDrawable
    }
}
