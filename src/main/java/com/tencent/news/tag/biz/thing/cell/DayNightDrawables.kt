package com.tencent.news.tag.biz.thing.cell

import android.graphics.drawable.Drawable
import com.tencent.news.skin.SkinHelper2

/**
 * Fixed pair of drawables handed to SkinHelper2; each getter returns the same instance every time.
 */
class DayNightDrawables(
    private val dayDrawable: Drawable,
    private val nightDrawable: Drawable,
) : SkinHelper2.DrawableProvider {

    override fun getDayDrawable(): Drawable = dayDrawable

    override fun getNightDrawable(): Drawable = nightDrawable
}
