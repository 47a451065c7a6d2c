/*
 * Returns null for both skin modes; the title bar applies it to clear its background when not
 * collapsed.
 */
package com.tencent.news.hot.view

import android.graphics.drawable.Drawable

import com.tencent.news.skin.SkinHelper

class NullSkinDrawableProvider : SkinHelper.DrawableProvider {
    override fun getDayDrawable(): Drawable? = null

    override fun getNightDrawable(): Drawable? = null
}
