/*
 * Wraps a fixed pair of drawables so that SkinHelper can ask for the day one or the night one when
 * the skin mode changes.
 */
package com.tencent.news.tag.biz.thing.cell

import android.graphics.drawable.Drawable
import com.tencent.news.skin.SkinHelper

class DayNightDrawables(
    private val dayDrawable: Drawable,
    private val nightDrawable: Drawable,
) : SkinHelper.DrawableProvider {

    override fun getDayDrawable(): Drawable = dayDrawable

    override fun getNightDrawable(): Drawable = nightDrawable
}
