package com.tencent.news.hot.view

import android.graphics.drawable.Drawable

import com.tencent.news.skin.SkinHelper2

/**
 * Supplies no drawable for day or night, so the view's skinned background is cleared in both
 * modes.
 */
class NullSkinDrawableProvider : SkinHelper2.DrawableProvider {
    override fun getDayDrawable(): Drawable? = null

    override fun getNightDrawable(): Drawable? = null
}
