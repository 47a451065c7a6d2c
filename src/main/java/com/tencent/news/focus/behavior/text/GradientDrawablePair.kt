/*
 * Adapts two prebuilt GradientDrawables to SkinHelper's DrawableProvider. Each getter returns the
 * stored instance itself, so every caller shares the same two drawables.
 */
package com.tencent.news.focus.behavior.text

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.tencent.news.skin.SkinHelper.DrawableProvider

internal class GradientDrawablePair(
    private val dayDrawable: GradientDrawable,
    private val nightDrawable: GradientDrawable
) : DrawableProvider {
    override fun getDayDrawable(): Drawable = dayDrawable
    override fun getNightDrawable(): Drawable = nightDrawable
}
